// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (b.i.d.q.g_2 in the first commit; this app's
// Firebase project cannot be had here): nothing is ever fetched, so the values are the defaults put in e.
package b.i.d.q;

import android.content.Context;

import b.i.d.q.p.k_2;
import b.i.d.q.p.l_2;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.concurrent.Executor;

public class g_2 {

    /** Runs the config work: the main thread here, so each step completes there in order. */
    public final Executor b_4;

    /** The defaults cache. */
    public final ConfigCacheClient e;

    /** The fetch handler. */
    public final k_2 f;

    /** The get handler, reading the activated and the defaults cache. */
    public final l_2 g;

    g_2(Context context) {
        b_4 = TaskExecutors.MAIN_THREAD;
        e = new ConfigCacheClient();
        f = new k_2(b_4, new ConfigCacheClient(), new ConfigMetadataClient(context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE)));
        g = new l_2(new ConfigCacheClient(), e);
    }

    /** getString: the activated value, else the default, else an empty string. */
    public String a(String key) {
        String activeValue = l_2.a(g.a, key);
        if (activeValue != null) {
            return activeValue;
        }
        String defaultValue = l_2.a(g.b_4, key);
        if (defaultValue != null) {
            return defaultValue;
        }
        l_2.b(key, "String");
        return "";
    }
}
