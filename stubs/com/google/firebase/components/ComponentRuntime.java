// Stand-in for Firebase's ComponentRuntime (this app's Firebase project cannot be had here): the default
// app's components, Remote Config (RemoteConfigComponent) and Crashlytics (FirebaseCrashlytics), looked up
// by class.
package com.google.firebase.components;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.HashMap;
import java.util.Map;

public class ComponentRuntime {

    private final Map<Class<?>, Object> components = new HashMap<>();

    public ComponentRuntime(Context context) {
        // Two fixed components are made at once here; Firebase finds them through registrars.
        components.put(RemoteConfigComponent.class, new RemoteConfigComponent(context));
        components.put(FirebaseCrashlytics.class, new FirebaseCrashlytics());
    }

    /** The component of that class, null for one this app has not. */
    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}
