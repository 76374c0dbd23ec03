// Stand-in for Firebase's FirebaseApp (this app's Firebase project cannot be had here): the default app of
// the process, holding the components in componentRuntime.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.components.ComponentRuntime;

public class FirebaseApp {

    private static FirebaseApp instance;

    public final ComponentRuntime componentRuntime;

    private FirebaseApp(Context context) {
        // No options are read here, so initializeApp never gives null, unlike Firebase when the
        // project's resources are missing.
        componentRuntime = new ComponentRuntime(context);
    }

    /** The first call makes the default app, later calls return it. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context);
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("The Firebase default app was not made: call FirebaseApp.initializeApp(Context) first");
        }
        return instance;
    }

    /** The default app is never deleted here. */
    public void checkNotDeleted() {
    }
}
