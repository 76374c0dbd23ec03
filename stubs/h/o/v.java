// Bridge: androidx.lifecycle.ViewModel under its obfuscated first-commit name (b = onCleared); hands on, no logic of its own.
package h.o;

import androidx.lifecycle.ViewModel;

public abstract class v extends ViewModel {
    @Override protected void onCleared() { b(); }
    public abstract void b();
}
