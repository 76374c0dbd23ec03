// Bridge: kotlinx.coroutines.GlobalScope under its obfuscated first-commit name (f = INSTANCE); hands on, no logic of its own.
package f.a;

import kotlinx.coroutines.GlobalScope;

public final class r0 {
    public static final GlobalScope f = GlobalScope.INSTANCE;
}
