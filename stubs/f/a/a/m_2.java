// Bridge: kotlinx.coroutines.internal.MainDispatcherLoader under its first-commit name f.a.a.m_2 (b = the main dispatcher).
package f.a.a;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class m_2 {
    public static final MainCoroutineDispatcher b = Dispatchers.getMain();
}
