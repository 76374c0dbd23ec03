package app.di;

import android.util.Log;

import b.i.d.q.g_2;
import b.i.d.q.l_2;
import b.i.d.q.n_2;
import b.i.e.i_2;

import com.example.facebookvideodownloader.utils.RemoteAdSettings;

import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import l.q.b.j_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class RemoteConfigDefinition extends Lambda<g_2> implements Function2<Scope, DefinitionParameters, g_2> {
  public static final RemoteConfigDefinition INSTANCE = new RemoteConfigDefinition();
  public RemoteConfigDefinition() {
    super(2);
  }

  @Override
  public g_2 invoke(Scope receiver, DefinitionParameters it) {
    j_2.f(receiver, "$receiver");
    j_2.f(it, "it");
    b.i.d.c firebaseApp = b.i.d.c.b();
    firebaseApp.a();
    g_2 remoteConfig = ((n_2) firebaseApp.d_4.a(n_2.class)).c();
    j_2.b(remoteConfig, "FirebaseRemoteConfig.getInstance()");
    l_2.b_2 settingsBuilder = new l_2.b_2();
    // 3600 seconds is one hour.
    settingsBuilder.a = 3600L;
    l_2 configSettings = new l_2(settingsBuilder, null);
    j_2.b(configSettings, "Builder()\n//            \u2026IME)\n            .build()");
    Tasks.call(remoteConfig.b_4, new b.i.d.q.e(remoteConfig, configSettings));

    // The key's default comes from a RemoteAdSettings built with its defaults, so a read
    // before any fetch still finds a value.
    Map defaults = Collections.singletonMap("remote_config_release_13_04_21", new i_2().f(new RemoteAdSettings()));
    j_2.d(defaults, "java.util.Collections.si…(pair.first, pair.second)");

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

    // Store the defaults as a config container in the defaults cache
    b.i.d.q.p.f_2 defaultsContainer;
    try {
      Date initialFetchTime = b.i.d.q.p.f_2.e;
      new JSONObject();
      Date fetchTime = b.i.d.q.p.f_2.e;
      JSONArray array = new JSONArray();
      // Only the string-converted defaults go into configs; the fetch time and an empty array
      // complete the container.
      JSONObject configs = new JSONObject(params);
      defaultsContainer = new b.i.d.q.p.f_2(configs, fetchTime, array);
    } catch (JSONException e) {
      Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
      Tasks.forResult(null);
      return remoteConfig;
    }
    remoteConfig.e.c(defaultsContainer);

    return remoteConfig;
  }
}
