// Stand-in for Firebase's FirebaseApp (b.i.d.c in the first commit; this app's Firebase project cannot be
// had here): the default app of the process, holding the components in d_4.
package b.i.d;

import android.content.Context;

import com.google.firebase.components.ComponentRuntime;

public class c {

    private static c instance;

    public final ComponentRuntime d_4;

    private c(Context context) {
        d_4 = new ComponentRuntime(context);
    }

    /** initializeApp: the first call makes the default app, later calls return it. */
    public static synchronized c e(Context context) {
        if (instance == null) {
            instance = new c(context);
        }
        return instance;
    }

    /** getInstance. */
    public static synchronized c b() {
        if (instance == null) {
            throw new IllegalStateException("The Firebase default app was not made: call b.i.d.c.e(Context) first");
        }
        return instance;
    }

    /** checkNotDeleted: the default app is never deleted here. */
    public void a() {
    }
}
