// Stand-in for Firebase Remote Config's ConfigGetParameterHandler (b.i.d.q.p.l_2 in the first commit; this
// app's Firebase project cannot be had here): the activated cache a and the defaults cache b_4.
package b.i.d.q.p;

import android.util.Log;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import org.json.JSONException;

public class l_2 {

    public final ConfigCacheClient a;

    public final ConfigCacheClient b_4;

    public l_2(ConfigCacheClient a, ConfigCacheClient b_4) {
        this.a = a;
        this.b_4 = b_4;
    }

    /** The key's value in the cache, null when the cache or the key is empty. */
    public static String a(ConfigCacheClient cache, String key) {
        f_2 container = cache.getBlocking();
        if (container == null) {
            return null;
        }
        try {
            return container.getConfigs().getString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Logs that no value of that type exists for the key. */
    public static void b(String key, String type) {
        Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", type, key));
    }
}
