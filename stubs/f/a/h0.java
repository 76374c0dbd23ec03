// Bridge: kotlinx.coroutines.Dispatchers under its first-commit name f.a.h0 (b = IO).
package f.a;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class h0 {
    public static final CoroutineDispatcher b = Dispatchers.getIO();
}
