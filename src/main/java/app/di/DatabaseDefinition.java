package app.di;

import android.content.Context;

import app.database.DownloadDao;

import com.example.facebookvideodownloader.database.DataDb;

import l.q.a.p_2;
import l.q.b.j_2;
import l.q.b.k_2;
import l.q.b.q;

public final class DatabaseDefinition extends k_2 implements p_2 {
  public static final DatabaseDefinition INSTANCE = new DatabaseDefinition();
  public DatabaseDefinition() {
    super(2);
  }

  @Override
  public Object i(Object receiverObject, Object paramsObject) {
    o.a.c.o.a receiver = (o.a.c.o.a) receiverObject;
    o.a.c.l.a it = (o.a.c.l.a) paramsObject;
    j_2.f(receiver, "$receiver");
    j_2.f(it, "it");
    Context context = (Context) receiver.b(q.a(Context.class), null, null);
    j_2.f(context, "context");
    // Build the database once and cache its DAO
    if (DataDb.Companion.downloadDao == null) {
      j_2.f(context, "context");
      // The file name is fixed; a different name would open a separate, empty database.
      h.u.h_2.a builder = h.t.a.h(context, DataDb.class, "facebookdownloader.db");
      builder.h_3 = true;
      builder.i = false;
      builder.j = true;
      h.u.h_2 database = builder.b();
      j_2.b(database, "Room.databaseBuilder(\n  \u2026\n                .build()");
      DataDb.Companion.downloadDao = ((DataDb) database).getDownloadDao();
    }
    // Every later call returns this same cached DAO, so all consumers share one database instance.
    DownloadDao downloadDao = DataDb.Companion.downloadDao;
    if (downloadDao == null) {
      j_2.j();
      throw null;
    }
    return downloadDao;
  }

}
