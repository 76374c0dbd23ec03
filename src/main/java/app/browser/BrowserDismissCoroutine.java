/*
 * Dismisses the loading dialog of the bottom sheet reached through callbackOwner, as the body of a
 * coroutine. create builds a fresh instance bound to the same callbackOwner and stores the
 * launching scope. invoke and invokeSuspend each read callbackOwner.sheet.loadingDialog, dismiss
 * it if present and print any throwable raised along the way. Both return Unit, so an error while
 * reading or dismissing the dialog never reaches the caller.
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

@DebugMetadata(c = "com.example.facebookvideodownloader.BrowserBottomSheet$onViewCreated$5$1", f = "BrowserBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class BrowserDismissCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create, from the value it receives; the method bodies use their own local scope
    // instead.
    public CoroutineScope scope;

    // Every instance made through create shares this owner, whose sheet field supplies the dialog
    // to dismiss.
    public final BrowserBottomSheetListener callbackOwner;

    public BrowserDismissCoroutine(BrowserBottomSheetListener callbackOwner, Continuation completion) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, completion);
        this.callbackOwner = callbackOwner;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        // Only callbackOwner carries over to the new instance; scope is set per launch just below.
        BrowserDismissCoroutine browserDismissCoroutine = new BrowserDismissCoroutine(callbackOwner, completion);
        browserDismissCoroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) browserDismissCoroutine;
    }

    @Override
    public final Object invoke(Object  value, Object value2) {
        Unit unit = Unit.INSTANCE;
        // The second argument is the continuation; it is only null-checked and asked for its
        // context, and the dismiss runs on this instance rather than through create.
        Continuation completion = (Continuation) value2;
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        BrowserBottomSheetListener callbackOwner  = this.callbackOwner;
        completion.getContext();
        CoroutineScope scope = (CoroutineScope) value;
        // unit is never a failure result, so this call does not throw here.
        ResultKt.throwOnFailure(unit);
        // After the try, result is one of three values: null when there is no dialog, unit
        // after a dismiss, or the throwable after a failure.
        Object result = null;
        try {
            Dialog dialog = callbackOwner.sheet.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
                result = unit;
            }
        } catch (Throwable throwable) {
            result = throwable;
        }
        // Only a caught throwable is printed. A null dialog produces no output at all.
        Throwable exception = result instanceof Throwable ? (Throwable) result : null;
        if (exception != null) {
            exception.printStackTrace();
        }
        return unit ;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Unit unit = Unit.INSTANCE;
        // A failed resumption result is rethrown here, before the dialog is touched.
        ResultKt.throwOnFailure(value);
        Object result = null;
        try {
            Dialog dialog = callbackOwner.sheet.loadingDialog;
            if (  dialog != null) {
                dialog.dismiss();
                result = unit;
            }
        } catch (final Throwable throwable) {
            result = throwable;
        }
        Throwable exception = result instanceof Throwable ? (Throwable) result : null;
        if (exception != null) {
            exception.printStackTrace();
        }
        return unit ;
    }
}
