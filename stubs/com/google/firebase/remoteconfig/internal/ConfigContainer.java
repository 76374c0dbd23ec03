// Stand-in for Firebase Remote Config's ConfigContainer (this app's Firebase project cannot be had here): a
// set of config values; DEFAULTS_FETCH_TIME is the fetch time given to defaults.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class ConfigContainer {

    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);

    private final JSONObject configs;

    /** Keeps a copy of the configs; the fetch time and the experiments are not read here. */
    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray abtExperiments) throws JSONException {
        this.configs = new JSONObject(configs.toString());
    }

    public JSONObject getConfigs() {
        return configs;
    }
}
