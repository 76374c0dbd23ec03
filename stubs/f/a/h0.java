// Bridge: kotlinx.coroutines.Dispatchers under its obfuscated first-commit name (b = IO); hands on, no logic of its own.
package f.a;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class h0 {
    public static final CoroutineDispatcher b = Dispatchers.getIO();
}
