// Stand-in for Firebase Remote Config's ConfigFetchHandler (b.i.d.q.p.k_2 in the first commit; this app's
// Firebase project cannot be had here): the fetched-configs cache e, the executor c and the metadata g.
package b.i.d.q.p;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class k_2 {

    /** The minimum fetch interval while none was set: twelve hours. */
    public static final long i = TimeUnit.HOURS.toSeconds(12);

    public final Executor c;

    public final ConfigCacheClient e;

    public final ConfigMetadataClient g;

    public k_2(Executor c, ConfigCacheClient e, ConfigMetadataClient g) {
        this.c = c;
        this.e = e;
        this.g = g;
    }
}
