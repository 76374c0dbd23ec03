// Bridge: kotlinx.coroutines.GlobalScope under its first-commit name f.a.r0 (f = GlobalScope.INSTANCE).
package f.a;

import kotlinx.coroutines.GlobalScope;

public final class r0 {
    public static final GlobalScope f = GlobalScope.INSTANCE;
}
