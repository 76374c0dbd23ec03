/*
 * Wraps the app's default SharedPreferences. It stores a String-to-Boolean map as Gson JSON and
 * reads back either such a map or a DownloadItem from JSON under a key.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.database.model.DownloadItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class PrefsStore {
    public SharedPreferences prefs;

    public void putMap(String str, HashMap<String, Boolean> map) {
        String json = new Gson().toJson(map);
        // apply writes to disk asynchronously, but a read right after it already sees the new
        // value in memory.
        this.prefs.edit().putString(str, json).apply();
    }

    public void putBoolean(String str, boolean z) {
        this.prefs.edit().putBoolean(str, z).apply();
    }

    public HashMap<String, Boolean> getMap(String str) {
        String string = this.prefs.getString(str, null);
        Type type = new TypeToken<HashMap<String, Boolean>>() {}.getType();
        // A missing key gives a null string, and Gson's fromJson returns null for null input, so
        // an absent key yields null rather than an empty map.
        return new Gson().fromJson(string, type);
    }

    public DownloadItem getItem(String str) {
        String string = this.prefs.getString(str, null);
        Type type = new TypeToken<DownloadItem>() {}.getType();
        // The same rule holds here: a missing key yields a null item.
        return new Gson().fromJson(string, type);
    }

    public PrefsStore(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
