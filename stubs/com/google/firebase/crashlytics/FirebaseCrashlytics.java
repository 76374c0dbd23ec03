// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (this app's Firebase project cannot be had here):
// one instance for the default app; the app calls nothing on it.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
}
