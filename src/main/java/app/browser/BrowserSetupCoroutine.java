/*
 * Starts processing the sheet's post link while its loading dialog is shown, as the body of a
 * coroutine. If the sheet still has a context, any dialog is made non-cancelable, awaitingLink is
 * cleared and the dialog shown; then the view model's processLink receives postLink. invoke
 * performs these steps directly on this instance, and invokeSuspend performs them when the
 * coroutine is resumed. create makes the per-launch instance, keeping the same sheet.
 */
package app.browser;

import android.app.Dialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.example.facebookvideodownloader.BrowserBottomSheet$doBusinessLogic$2", f = "BrowserBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class BrowserSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    // Source of the dialog, the awaitingLink flag, the view model and postLink used by both
    // bodies.
    public final BrowserBottomSheet sheet;

    public BrowserSetupCoroutine(BrowserBottomSheet sheet,
            Continuation completion) {
        super(2, completion);
        this.sheet = sheet;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        // Each launch gets a fresh instance that keeps the same sheet, with the launching scope
        // stored in scope.
        BrowserSetupCoroutine coroutine = new BrowserSetupCoroutine(sheet, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object  value, Object  value2) {
        Unit unit = Unit.INSTANCE;
        Continuation completion = (Continuation) value2;
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        final BrowserBottomSheet sheet = this.sheet;
        completion.getContext();
        CoroutineScope scope = (CoroutineScope) value;
        ResultKt.throwOnFailure(unit);
        // Nothing happens while getContext() returns null, so neither the dialog nor processLink is
        // touched.
        if (sheet.getContext() != null) {
            final Dialog dialog = sheet.loadingDialog;
            if (dialog != null) {
                // Set before show, so the back key cannot cancel the dialog while the link is
                // being processed.
                dialog.setCancelable(false);
                // awaitingLink is cleared only when a dialog exists; with a null dialog it keeps
                // its value, but processLink still runs.
                sheet.awaitingLink = false;
                dialog.show();
            }
            // Runs whether or not a dialog was present, provided the context check passed.
            sheet.getViewModel().processLink(sheet.postLink);
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend( Object value ) {
        // A failed resumption result is rethrown here, so none of the steps below run.
        ResultKt.throwOnFailure(value);
        if ( sheet.getContext() != null) {
            final Dialog dialog = sheet.loadingDialog;
            if (dialog != null) {
                dialog.setCancelable(false);
                sheet.awaitingLink = false;
                dialog.show();
            }
            sheet.getViewModel().processLink(sheet.postLink);
        }
        return Unit.INSTANCE;
    }
}
