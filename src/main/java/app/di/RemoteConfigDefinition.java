package app.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import com.example.facebookvideodownloader.utils.RemoteAdSettings;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class RemoteConfigDefinition extends Lambda<FirebaseRemoteConfig> implements Function2<Scope, DefinitionParameters, FirebaseRemoteConfig> {
  public static final RemoteConfigDefinition INSTANCE = new RemoteConfigDefinition();
  public RemoteConfigDefinition() {
    super(2);
  }

  @Override
  public FirebaseRemoteConfig invoke(Scope receiver, DefinitionParameters it) {
    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
    // 3600 seconds is one hour.
    settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
    FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
    remoteConfig.setConfigSettingsAsync(configSettings);

    // The key's default comes from a RemoteAdSettings built with its defaults, so a read
    // before any fetch still finds a value.
    Map defaults = Collections.singletonMap("remote_config_release_13_04_21", new Gson().toJson(new RemoteAdSettings()));

    final Map params = new HashMap();
    // Every default is stored as a string: byte arrays are decoded with the platform default
    // charset, and other values go through toString().
    for (Object o : defaults.entrySet()) {
      Map.Entry entry = (Map.Entry) o;
      Object value = entry.getValue();
      if (value instanceof byte[]) {
        params.put(entry.getKey(), new String((byte[]) value));
      } else {
        params.put(entry.getKey(), value.toString());
      }
    }
    remoteConfig.setDefaultsAsync(params);

    return remoteConfig;
  }
}
