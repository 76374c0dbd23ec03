// Stand-in for Firebase Remote Config's RemoteConfigComponent (b.i.d.q.n_2 in the first commit; this app's
// Firebase project cannot be had here): makes the default FirebaseRemoteConfig once.
package b.i.d.q;

import android.content.Context;

public class n_2 {

    private final Context context;

    private g_2 defaultInstance;

    public n_2(Context context) {
        this.context = context;
    }

    /** getDefault. */
    public synchronized g_2 c() {
        if (defaultInstance == null) {
            defaultInstance = new g_2(context);
        }
        return defaultInstance;
    }
}
