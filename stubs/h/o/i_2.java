// Bridge for androidx.lifecycle.LifecycleObserver: the same marker interface.
package h.o;

import androidx.lifecycle.LifecycleObserver;

public interface i_2 extends LifecycleObserver {
}
