// Bridge: kotlin.Unit under its first-commit name l.l_2 (a = Unit.INSTANCE).
package l;

import kotlin.Unit;

public final class l_2 {
    public static final Unit a = Unit.INSTANCE;
}
