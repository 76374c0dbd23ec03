package app.di;

import java.util.Objects;

import l.q.a.p_2;
import l.q.b.j_2;
import l.q.b.k_2;

public final class CrashlyticsDefinition extends k_2 implements p_2 {
  public static final CrashlyticsDefinition INSTANCE = new CrashlyticsDefinition();
  public CrashlyticsDefinition() {
    super(2);
  }

  @Override
  public Object i(Object receiverObject, Object paramsObject) {
    o.a.c.o.a receiver = (o.a.c.o.a) receiverObject;
    o.a.c.l.a it = (o.a.c.l.a) paramsObject;
    j_2.f(receiver, "$receiver");
    j_2.f(it, "it");
    b.i.d.c firebaseApp = b.i.d.c.b();
    firebaseApp.a();
    b.i.d.i.d crashlytics = (b.i.d.i.d) firebaseApp.d_4.a(b.i.d.i.d.class);
    // Fails at once with a clear message when the lookup gives null, instead of handing null to
    // callers.
    Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
    return crashlytics;
  }
}
