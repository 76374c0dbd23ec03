// Stand-in for Firebase Remote Config's ConfigGetParameterHandler (this app's Firebase project cannot be had
// here): the activated cache and the defaults cache.
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import org.json.JSONException;

public class ConfigGetParameterHandler {

    public final ConfigCacheClient activatedConfigsCache;

    public final ConfigCacheClient defaultConfigsCache;

    public ConfigGetParameterHandler(ConfigCacheClient activatedConfigsCache, ConfigCacheClient defaultConfigsCache) {
        this.activatedConfigsCache = activatedConfigsCache;
        this.defaultConfigsCache = defaultConfigsCache;
    }

    /** The key's value in the cache, null when the cache or the key is empty. */
    public static String getStringFromCache(ConfigCacheClient cache, String key) {
        ConfigContainer container = cache.getBlocking();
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
    public static void logParameterValueDoesNotExist(String key, String type) {
        Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", type, key));
    }
}
