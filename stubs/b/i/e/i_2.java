// Bridge: com.google.gson.Gson under its obfuscated first-commit name (f = toJson, b = fromJson); hands on, no logic of its own.
package b.i.e;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class i_2 {
    private final Gson gson = new Gson();
    public String f(Object src) { return gson.toJson(src); }
    public Object b(String json, Type typeOfT) { return gson.fromJson(json, typeOfT); }
}
