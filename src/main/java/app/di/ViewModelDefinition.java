/*
 * Koin definition that assembles MainRepository from four dependencies resolved in the same scope:
 * the PrefsStore, the DownloadDao, the Context and the FirebaseRemoteConfig. The DAO and remote
 * config come from their own definitions, so they arrive already built and configured.
 */
package app.di;

import android.content.Context;

import app.database.DownloadDao;
import app.download.PrefsStore;
import app.viewmodel.MainRepository;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ViewModelDefinition extends Lambda<MainRepository> implements Function2<Scope, DefinitionParameters, MainRepository> {
  public static final ViewModelDefinition INSTANCE = new ViewModelDefinition();
  public ViewModelDefinition() {
    super(2);
  }

  @Override
  public MainRepository invoke(Scope receiver, DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    PrefsStore tinyDb = (PrefsStore) receiver.get(Reflection.getOrCreateKotlinClass(PrefsStore.class), null, null);
    DownloadDao downloadDao = (DownloadDao) receiver.get(Reflection.getOrCreateKotlinClass(DownloadDao.class), null, null);
    Context context = (Context) receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) receiver.get(Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, null);
    // Argument order must match MainRepository's constructor; ConfigFetchListener later reads
    // tinyDb and remoteConfig back from this repository.
    return new MainRepository(tinyDb, downloadDao, context, remoteConfig);
  }
}
