/*
 * A shared zero-argument function whose invoke does nothing and returns Unit, for use wherever a
 * Function0 callback is required.
 */
package app.browser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction instance;

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    static {
        instance = new NoOpAction();
    }
}
