// Bridge: com.google.gson.reflect.TypeToken under its obfuscated first-commit name (b_4 = getType()); hands on, no logic of its own.
package b.i.e.b0;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class a<T> extends TypeToken<T> {
    public final Type b_4 = getType();
}
