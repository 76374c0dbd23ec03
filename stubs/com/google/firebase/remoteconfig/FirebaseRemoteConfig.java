// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (this app's Firebase project cannot be had
// here): nothing is ever fetched, so the values are the defaults put in defaultConfigsCache.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {

    /** Runs the config work: the main thread here, so each step completes there in order. */
    public final Executor executor;

    public final ConfigCacheClient defaultConfigsCache;

    public final ConfigFetchHandler fetchHandler;

    /** Reads the activated and the defaults cache. */
    public final ConfigGetParameterHandler getHandler;

    FirebaseRemoteConfig(Context context) {
        executor = TaskExecutors.MAIN_THREAD;
        defaultConfigsCache = new ConfigCacheClient();
        fetchHandler = new ConfigFetchHandler(executor, new ConfigCacheClient(), new ConfigMetadataClient(context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE)));
        // The activated cache is a fresh in-memory one that nothing fills, so getString falls
        // through to the defaults; Firebase keeps activated values on disk across launches.
        getHandler = new ConfigGetParameterHandler(new ConfigCacheClient(), defaultConfigsCache);
    }

    /** The activated value, else the default, else an empty string. */
    public String getString(String key) {
        String activeValue = ConfigGetParameterHandler.getStringFromCache(getHandler.activatedConfigsCache, key);
        if (activeValue != null) {
            return activeValue;
        }
        String defaultValue = ConfigGetParameterHandler.getStringFromCache(getHandler.defaultConfigsCache, key);
        if (defaultValue != null) {
            return defaultValue;
        }
        ConfigGetParameterHandler.logParameterValueDoesNotExist(key, "String");
        return "";
    }
}
