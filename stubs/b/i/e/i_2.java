// Bridge for com.google.gson.Gson: hands each call on to it.
package b.i.e;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class i_2 {
    private final Gson gson = new Gson();

    public String f(Object src) { return gson.toJson(src); }

    public <T> T b(String json, Class<T> classOfT) { return gson.fromJson(json, classOfT); }

    public <T> T b(String json, Type typeOfT) { return gson.fromJson(json, typeOfT); }
}
