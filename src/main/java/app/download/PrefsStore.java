package app.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.database.model.DownloadItem;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Values live in the default shared preferences. Maps and DownloadItems are stored as JSON strings
 * under the given key.
 */
public class PrefsStore {
    public SharedPreferences prefs;

    public void putMap(String str, HashMap<String, Boolean> map) {
        String json = new b.i.e.i_2().f(map);
        // apply writes to disk later, but reads through prefs see the new value at once.
        this.prefs.edit().putString(str, json).apply();
    }

    public void putBoolean(String str, boolean z) {
        this.prefs.edit().putBoolean(str, z).apply();
    }

    public HashMap<String, Boolean> getMap(String str) {
        // A missing key sends null to the parser.
        String string = this.prefs.getString(str, null);
        Type type = new b.i.e.b0.a<HashMap<String, Boolean>>() {}.b_4;
        return (HashMap) new b.i.e.i_2().b(string, type);
    }

    public DownloadItem getItem(String str) {
        String string = this.prefs.getString(str, null);
        Type type = new b.i.e.b0.a<DownloadItem>() {}.b_4;
        return (DownloadItem) new b.i.e.i_2().b(string, type);
    }

    public PrefsStore(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
