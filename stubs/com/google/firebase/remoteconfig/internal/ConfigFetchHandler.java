// Stand-in for Firebase Remote Config's ConfigFetchHandler (this app's Firebase project cannot be had here):
// the fetched-configs cache, the executor and the fetch metadata.
package com.google.firebase.remoteconfig.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ConfigFetchHandler {

    /** The minimum fetch interval while none was set: twelve hours. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = TimeUnit.HOURS.toSeconds(12);

    public final Executor executor;

    public final ConfigCacheClient fetchedConfigsCache;

    public final ConfigMetadataClient metadataClient;

    public ConfigFetchHandler(Executor executor, ConfigCacheClient fetchedConfigsCache, ConfigMetadataClient metadataClient) {
        this.executor = executor;
        this.fetchedConfigsCache = fetchedConfigsCache;
        this.metadataClient = metadataClient;
    }
}
