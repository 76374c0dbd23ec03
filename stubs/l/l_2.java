// Bridge: kotlin.Unit under its obfuscated first-commit name (a = Unit.INSTANCE); hands on, no logic of its own.
package l;

import kotlin.Unit;

public final class l_2 {
    public static final Unit a = Unit.INSTANCE;
}
