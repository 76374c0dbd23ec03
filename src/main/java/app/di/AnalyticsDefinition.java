/*
 * Koin definition that produces the FirebaseAnalytics instance: invoke pulls the Android Context
 * out of the given scope and passes it to FirebaseAnalytics.getInstance. Any failure to resolve
 * the Context becomes a MissingAndroidContextException whose message points to registering it with
 * androidContext().
 */
package app.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.koin.android.error.MissingAndroidContextException;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class AnalyticsDefinition extends Lambda<FirebaseAnalytics> implements Function2<Scope, DefinitionParameters, FirebaseAnalytics> {
  public static final AnalyticsDefinition INSTANCE = new AnalyticsDefinition();
  public AnalyticsDefinition() {
    // Arity 2 matches the Scope and DefinitionParameters arguments that invoke takes.
    super(2);
  }

  @Override
  public FirebaseAnalytics invoke(Scope receiver, DefinitionParameters it) {
    try {
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      Intrinsics.checkParameterIsNotNull(it, "it");
      Scope scope = receiver;
      Intrinsics.checkParameterIsNotNull(scope, "$this$androidContext");
      Context context;
      try {
        context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
      } catch (Exception e) {
        // Only this message reaches the caller; the exception from the lookup is not attached as a
        // cause.
        throw new MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.");
      }
      return FirebaseAnalytics.getInstance(context);
    } catch (Throwable thrown) {
      // Every throwable, checked or not, leaves invoke as it was thrown, unwrapped, even though
      // invoke declares no exceptions.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
