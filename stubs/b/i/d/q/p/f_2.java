// Stand-in for Firebase Remote Config's ConfigContainer (b.i.d.q.p.f_2 in the first commit; this app's
// Firebase project cannot be had here): a set of config values; e is the fetch time given to defaults.
package b.i.d.q.p;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class f_2 {

    public static final Date e = new Date(0L);

    private final JSONObject configs;

    /** Keeps a copy of the configs; the fetch time and the experiments are not read here. */
    public f_2(JSONObject configs, Date fetchTime, JSONArray abtExperiments) throws JSONException {
        this.configs = new JSONObject(configs.toString());
    }

    public JSONObject getConfigs() {
        return configs;
    }
}
