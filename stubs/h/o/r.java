// Bridge: androidx.lifecycle.Observer under its first-commit name h.o.r (a = onChanged).
package h.o;

import androidx.lifecycle.Observer;

public interface r extends Observer<Object> {
    void a(Object value);
    @Override default void onChanged(Object value) { a(value); }
}
