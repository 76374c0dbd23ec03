// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (b.i.d.q.l_2 in the first commit; this
// app's Firebase project cannot be had here): the minimum fetch interval, built from the builder b_2.
package b.i.d.q;

import b.i.d.q.p.k_2;

public class l_2 {

    private final long minimumFetchIntervalInSeconds;

    /** The second argument is the compiler's access marker; null is passed. */
    public l_2(b_2 builder, Object unused) {
        this.minimumFetchIntervalInSeconds = builder.a;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }

    /** Builder: a is the minimum fetch interval in seconds. */
    public static class b_2 {
        public long a = k_2.i;
    }
}
