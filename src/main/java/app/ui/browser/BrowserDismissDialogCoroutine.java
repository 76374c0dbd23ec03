/*
 * Coroutine body that dismisses the browser fragment's loading dialog, if one exists, through the
 * dialog host it was built with.
 */
package app.ui.browser;

import android.app.Dialog;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BrowserDismissDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Filled by create from the scope passed in.
    */
   public CoroutineScope scope;
   public final BrowserFragment.BrowserDialogHost host;

   public BrowserDismissDialogCoroutine(Continuation completion, BrowserFragment.BrowserDialogHost host) {
      super(2, completion);
      this.host = host;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      BrowserDismissDialogCoroutine coroutine = new BrowserDismissDialogCoroutine(completion, this.host);
      coroutine.scope = (CoroutineScope)value;
      return (Continuation<Unit>)(Continuation)coroutine;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // Goes through create, so the new coroutine gets its scope before the body runs.
      return ((BrowserDismissDialogCoroutine)(Continuation)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed result handed to the body is rethrown here before any dismissal.
      ResultKt.throwOnFailure(result);
      // Any failure while dismissing is only logged
      try {
         Dialog dialog = this.host.fragment.loadingDialog;
         // No dialog yet means nothing to dismiss.
         if (dialog != null) {
            dialog.dismiss();
         }
      } catch (Throwable error) {
         // The stack trace is printed and the coroutine still completes with Unit.
         error.printStackTrace();
      }

      return Unit.INSTANCE;
   }
}
