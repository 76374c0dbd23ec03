// Bridge: androidx.lifecycle.MutableLiveData under its obfuscated first-commit name (h = postValue); hands on, no logic of its own.
package h.o;

import androidx.lifecycle.MutableLiveData;

public class q<T> extends MutableLiveData<T> {
    public q() { super(); }
    public q(T value) { super(value); }
    public void h(T value) { postValue(value); }
}
