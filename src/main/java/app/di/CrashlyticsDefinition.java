/*
 * Koin definition that yields the FirebaseCrashlytics component of the default FirebaseApp,
 * fetched directly from the app's component runtime.
 */
package app.di;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class CrashlyticsDefinition extends Lambda<FirebaseCrashlytics> implements Function2<Scope, DefinitionParameters, FirebaseCrashlytics> {
  public static final CrashlyticsDefinition INSTANCE = new CrashlyticsDefinition();
  public CrashlyticsDefinition() {
    super(2);
  }

  @Override
  public FirebaseCrashlytics invoke(Scope receiver, DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    FirebaseApp firebaseApp = FirebaseApp.getInstance();
    // Throws if the default app has been deleted, before any component is looked up.
    firebaseApp.checkNotDeleted();
    FirebaseCrashlytics crashlytics = (FirebaseCrashlytics) firebaseApp.componentRuntime.get(FirebaseCrashlytics.class);
    // An absent component fails here with NullPointerException and this message, so invoke never
    // returns null.
    Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
    return crashlytics;
  }
}
