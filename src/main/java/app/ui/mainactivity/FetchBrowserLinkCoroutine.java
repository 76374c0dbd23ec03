/*
 * The background step of MainViewModel.loadPost. It runs on the IO dispatcher and calls
 * AppUtils.extractVideoInfo with the url and a BrowserLinkCallback that carries this object. The
 * callback can then find the view model and publish the result on browserLinkLiveData.
 */
package app.ui.mainactivity;

import kotlinx.coroutines.CoroutineScope;

import app.download.AppUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.example.facebookvideodownloader.ui.mainactivity.MainViewModel$getParsedLinkFromBrowser$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchBrowserLinkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final MainViewModel viewModel;
    public final String url;

    public FetchBrowserLinkCoroutine(MainViewModel mainViewModel, String str, Continuation completion) {
        super(2, completion);
        this.viewModel = mainViewModel;
        this.url = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        FetchBrowserLinkCoroutine fetchBrowserLinkCoroutine = new FetchBrowserLinkCoroutine(this.viewModel, this.url, completion);
        fetchBrowserLinkCoroutine.scope = (CoroutineScope) obj;
        return fetchBrowserLinkCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Makes a fresh copy bound to the given continuation and runs its body at once, with Unit
        // as the resumed result.
        return ((FetchBrowserLinkCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The body never suspends, so the coroutine completes as soon as extractVideoInfo returns.
        // Nothing here waits for the callback to fire.
        AppUtils.extractVideoInfo(FetchBrowserLinkCoroutine.this.url, new BrowserLinkCallback(FetchBrowserLinkCoroutine.this));
        return Unit.INSTANCE;
    }
}
