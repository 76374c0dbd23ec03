package app.di;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import l.q.b.j_2;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class CrashlyticsDefinition extends Lambda<b.i.d.i.d> implements Function2<Scope, DefinitionParameters, b.i.d.i.d> {
  public static final CrashlyticsDefinition INSTANCE = new CrashlyticsDefinition();
  public CrashlyticsDefinition() {
    super(2);
  }

  @Override
  public b.i.d.i.d invoke(Scope receiver, DefinitionParameters it) {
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
