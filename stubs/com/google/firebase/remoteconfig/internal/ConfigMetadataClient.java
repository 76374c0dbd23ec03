// Stand-in for Firebase Remote Config's ConfigMetadataClient (this app's Firebase project cannot be had here):
// the fetch settings, kept in the SharedPreferences a.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import b.i.d.q.l_2;

public class ConfigMetadataClient {

    public final SharedPreferences a;

    public ConfigMetadataClient(SharedPreferences a) {
        this.a = a;
    }

    public void setConfigSettings(l_2 settings) {
        a.edit().putLong("minimum_fetch_interval_in_seconds", settings.getMinimumFetchIntervalInSeconds()).commit();
    }
}
