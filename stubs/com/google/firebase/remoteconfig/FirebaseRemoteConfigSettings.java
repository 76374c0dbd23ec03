// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (this app's Firebase project cannot be
// had here): the minimum fetch interval, built from the Builder.
package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class FirebaseRemoteConfigSettings {

    private final long minimumFetchIntervalInSeconds;

    /** The second argument is the compiler's access marker; null is passed. */
    public FirebaseRemoteConfigSettings(Builder builder, Object unused) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        /**
         * Set directly here, with no check; Firebase's setter rejects a negative interval.
         */
        public long minimumFetchIntervalInSeconds = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
    }
}
