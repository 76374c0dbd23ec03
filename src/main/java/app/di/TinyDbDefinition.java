package app.di;

import android.content.Context;

import app.download.PrefsStore;

import l.q.a.p_2;
import l.q.b.j_2;
import l.q.b.k_2;
import l.q.b.q;

public final class TinyDbDefinition extends k_2 implements p_2 {
  public static final TinyDbDefinition INSTANCE = new TinyDbDefinition();
  public TinyDbDefinition() {
    super(2);
  }

  /**
   * Builds a new PrefsStore on every call from the Context resolved by type; the second argument
   * is only checked.
   */
  @Override
  public Object i(Object receiverObject, Object paramsObject) {
    o.a.c.o.a receiver = (o.a.c.o.a) receiverObject;
    o.a.c.l.a it = (o.a.c.l.a) paramsObject;
    j_2.f(receiver, "$receiver");
    j_2.f(it, "it");
    Context context = (Context) receiver.b(q.a(Context.class), null, null);
    return new PrefsStore(context);
  }
}
