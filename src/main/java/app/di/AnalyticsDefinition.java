package app.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import l.q.a.p_2;
import l.q.b.j_2;
import l.q.b.k_2;
import l.q.b.q;

public final class AnalyticsDefinition extends k_2 implements p_2 {
  public static final AnalyticsDefinition INSTANCE = new AnalyticsDefinition();
  public AnalyticsDefinition() {
    super(2);
  }

  @Override
  public Object i(Object receiverObject, Object paramsObject) {
    // Any throwable, checked or not, leaves unchanged through sneakyThrow, because the overridden
    // method declares none.
    try {
      o.a.c.o.a receiver = (o.a.c.o.a) receiverObject;
      o.a.c.l.a it = (o.a.c.l.a) paramsObject;
      j_2.f(receiver, "$receiver");
      j_2.f(it, "it");
      o.a.c.o.a $this$androidContext = receiver;
      j_2.f($this$androidContext, "$this$androidContext");
      Context context;
      try {
        context = (Context) $this$androidContext.b(q.a(Context.class), null, null);
      } catch (Exception e) {
        // A failed Context lookup is replaced by a message about the Koin setup, and the original
        // exception is dropped.
        throw new o.a.a.a.a("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.");
      }
      return FirebaseAnalytics.getInstance(context);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
