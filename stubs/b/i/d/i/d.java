// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (b.i.d.i.d in the first commit; this app's Firebase
// project cannot be had here): one instance for the default app; the app calls nothing on it.
package b.i.d.i;

public class d {
}
