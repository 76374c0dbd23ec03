// Bridge: androidx.lifecycle.Observer under its obfuscated first-commit name (a = onChanged); hands on, no logic of its own.
package h.o;

import androidx.lifecycle.Observer;

public interface r extends Observer<Object> {
    void a(Object value);
    @Override default void onChanged(Object value) { a(value); }
}
