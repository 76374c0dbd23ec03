// Stand-in for Firebase Analytics (this app's Firebase project cannot be had here): one instance per process.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            // The context is ignored here, and no Analytics collection starts.
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
