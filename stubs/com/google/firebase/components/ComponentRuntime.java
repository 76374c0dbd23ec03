// Stand-in for Firebase's ComponentRuntime (this app's Firebase project cannot be had here): the default
// app's components, Remote Config (b.i.d.q.n_2) and Crashlytics (b.i.d.i.d), looked up by class.
package com.google.firebase.components;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ComponentRuntime {

    private final Map<Class<?>, Object> components = new HashMap<>();

    public ComponentRuntime(Context context) {
        components.put(b.i.d.q.n_2.class, new b.i.d.q.n_2(context));
        components.put(b.i.d.i.d.class, new b.i.d.i.d());
    }

    /** get: the component of that class, null for one this app has not. */
    public <T> T a(Class<T> type) {
        return type.cast(components.get(type));
    }
}
