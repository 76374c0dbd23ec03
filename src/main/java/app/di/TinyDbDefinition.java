/*
 * Koin definition that creates a PrefsStore from the Context resolved in the calling scope. Each
 * call to invoke builds a new PrefsStore.
 */
package app.di;

import android.content.Context;

import app.download.PrefsStore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class TinyDbDefinition extends Lambda<PrefsStore> implements Function2<Scope, DefinitionParameters, PrefsStore> {
  public static final TinyDbDefinition INSTANCE = new TinyDbDefinition();
  public TinyDbDefinition() {
    super(2);
  }

  @Override
  public PrefsStore invoke(Scope receiver, DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    // Koin throws here if no Context has been registered for the scope.
    Context context = (Context) receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    return new PrefsStore(context);
  }
}
