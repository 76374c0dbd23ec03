package app.di;

import android.content.Context;

import app.database.DownloadDao;
import app.download.PrefsStore;
import app.viewmodel.MainViewModel;

import b.i.d.q.g_2;

import l.q.a.p_2;
import l.q.b.j_2;
import l.q.b.k_2;
import l.q.b.q;

public final class ViewModelDefinition extends k_2 implements p_2 {
  public static final ViewModelDefinition INSTANCE = new ViewModelDefinition();
  public ViewModelDefinition() {
    super(2);
  }

  @Override
  public Object i(Object receiverObject, Object paramsObject) {
    o.a.c.o.a receiver = (o.a.c.o.a) receiverObject;
    o.a.c.l.a it = (o.a.c.l.a) paramsObject;
    j_2.f(receiver, "$receiver");
    j_2.f(it, "it");
    // Each dependency is resolved by type, so PrefsStore, DownloadDao, Context and the remote
    // config type must all be resolvable before this runs.
    PrefsStore tinyDb = (PrefsStore) receiver.b(q.a(PrefsStore.class), null, null);
    DownloadDao downloadDao = (DownloadDao) receiver.b(q.a(DownloadDao.class), null, null);
    Context context = (Context) receiver.b(q.a(Context.class), null, null);
    g_2 remoteConfig = (g_2) receiver.b(q.a(g_2.class), null, null);
    return new MainViewModel(tinyDb, downloadDao, context, remoteConfig);
  }
}
