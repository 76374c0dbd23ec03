// Bridge: kotlinx.coroutines.internal.MainDispatcherLoader under its obfuscated first-commit name (b = dispatcher, Dispatchers.Main); hands on, no logic of its own.
package f.a.a;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class m_2 {
    public static final MainCoroutineDispatcher b = Dispatchers.getMain();
}
