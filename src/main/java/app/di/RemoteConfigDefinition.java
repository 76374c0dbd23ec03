/*
 * Koin definition that produces the default FirebaseRemoteConfig and prepares it before handing it
 * out. It sets a one-hour minimum fetch interval, then writes one default entry, a
 * RemoteAdSettings serialized by Gson, into the defaults cache. Each default value is turned into
 * a string and the resulting map is wrapped in a ConfigContainer. ConfigFetchListener later reads
 * that same key and falls back to this defaults cache when no activated value exists.
 */
package app.di;

import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.SetConfigSettingsCallable;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.gson.Gson;

import com.example.facebookvideodownloader.utils.RemoteAdSettings;

import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class RemoteConfigDefinition extends Lambda<FirebaseRemoteConfig> implements Function2<Scope, DefinitionParameters, FirebaseRemoteConfig> {
  public static final RemoteConfigDefinition INSTANCE = new RemoteConfigDefinition();
  public RemoteConfigDefinition() {
    super(2);
  }

  @Override
  public FirebaseRemoteConfig invoke(Scope receiver, DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    FirebaseApp firebaseApp = FirebaseApp.getInstance();
    firebaseApp.checkNotDeleted();
    FirebaseRemoteConfig remoteConfig = ((RemoteConfigComponent) firebaseApp.componentRuntime.get(RemoteConfigComponent.class)).getDefault();
    Intrinsics.checkExpressionValueIsNotNull(remoteConfig, "FirebaseRemoteConfig.getInstance()");
    FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
    // 3600 seconds: a fetch requested within an hour of the last successful one is served from the
    // cached config.
    settingsBuilder.minimumFetchIntervalInSeconds = 3600L;
    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings(settingsBuilder, null);
    Intrinsics.checkExpressionValueIsNotNull(configSettings, "Builder()\n//            \u2026IME)\n            .build()");
    // The settings are applied on the remote config executor and the returned task is not awaited,
    // so invoke can return before they take effect.
    Tasks.call(remoteConfig.executor, new SetConfigSettingsCallable(remoteConfig, configSettings));

    // The key's default comes from a RemoteAdSettings built with its defaults, so a read
    // before any fetch still finds a value.
    Map defaults = Collections.singletonMap("remote_config_release_13_04_21", new Gson().toJson(new RemoteAdSettings()));
    Intrinsics.checkNotNullExpressionValue(defaults, "java.util.Collections.si…(pair.first, pair.second)");

    final Map params = new HashMap();
    for (Object o : defaults.entrySet()) {
      Map.Entry entry = (Map.Entry) o;
      Object value = entry.getValue();
      // byte[] values are decoded with the platform default charset; every other value, here the
      // JSON string, goes through toString.
      if (value instanceof byte[]) {
        params.put(entry.getKey(), new String((byte[]) value));
      } else {
        params.put(entry.getKey(), value.toString());
      }
    }

    // Store the defaults as a config container in the defaults cache
    ConfigContainer defaultsContainer;
    try {
      Date initialFetchTime = ConfigContainer.DEFAULTS_FETCH_TIME;
      new JSONObject();
      Date fetchTime = ConfigContainer.DEFAULTS_FETCH_TIME;
      JSONArray array = new JSONArray();
      // Each key and value becomes a JSON property; the container carries the defaults fetch time
      // and an empty JSONArray as its third part.
      JSONObject configs = new JSONObject(params);
      defaultsContainer = new ConfigContainer(configs, fetchTime, array);
    } catch (JSONException e) {
      // On failure the instance is returned with nothing in the defaults cache, so the listener
      // finds the key only if a fetch has activated it, and otherwise ends up with an empty value.
      Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
      Tasks.forResult(null);
      return remoteConfig;
    }
    // Putting the container into defaultConfigsCache is what lets getStringFromCache find the key
    // before any fetched config is activated.
    remoteConfig.defaultConfigsCache.put(defaultsContainer);

    return remoteConfig;
  }
}
