// Bridge for com.google.gson.reflect.TypeToken: b_4 hands on its type.
package b.i.e.b0;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class a<T> extends TypeToken<T> {
    public final Type b_4 = getType();
}
