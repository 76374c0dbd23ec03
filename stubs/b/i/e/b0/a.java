// Bridge: com.google.gson.reflect.TypeToken under its first-commit name b.i.e.b0.a (b_4 = getType()).
package b.i.e.b0;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class a<T> extends TypeToken<T> {
    public final Type b_4 = getType();
}
