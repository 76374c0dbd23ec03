// Stand-in for Firebase Remote Config's RemoteConfigComponent (this app's Firebase project cannot be had
// here): makes the default FirebaseRemoteConfig once.
package com.google.firebase.remoteconfig;

import android.content.Context;

public class RemoteConfigComponent {

    private final Context context;

    private FirebaseRemoteConfig defaultInstance;

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    /**
     * There is no namespace here: only this one instance exists.
     */
    public synchronized FirebaseRemoteConfig getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new FirebaseRemoteConfig(context);
        }
        return defaultInstance;
    }
}
