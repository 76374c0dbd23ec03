/*
 * A one-step coroutine body that posts one parsed VideoInfo to the view model's
 * browserLinkLiveData. BrowserLinkCallback builds it with a null completion. The coroutine
 * launcher then calls create to get a copy bound to a real continuation and runs invokeSuspend on
 * it. That body has no suspension point, so it finishes in a single pass.
 */
package app.ui.mainactivity;

import kotlinx.coroutines.CoroutineScope;

import app.browser.videoinfo.VideoInfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.example.facebookvideodownloader.ui.mainactivity.MainViewModel$getParsedLinkFromBrowser$1$1$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class BrowserLinkEmitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only on the copy made by create; the body never reads it.
    public CoroutineScope scope;
    public final BrowserLinkCallback callback;
    public final VideoInfo parsedLink;

    public BrowserLinkEmitCoroutine(BrowserLinkCallback browserLinkCallback, VideoInfo videoInfo, Continuation completion) {
        super(2, completion);
        this.callback = browserLinkCallback;
        this.parsedLink = videoInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        BrowserLinkEmitCoroutine browserLinkEmitCoroutine = new BrowserLinkEmitCoroutine(this.callback, this.parsedLink, completion);
        browserLinkEmitCoroutine.scope = (CoroutineScope) obj;
        return browserLinkEmitCoroutine;
    }

    // Posts the same value that invokeSuspend posts, but does it directly, without building a copy
    // through create. The receiver and completion are only cast or null-checked.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        BrowserLinkCallback browserLinkCallback = this.callback;
        VideoInfo videoInfo = this.parsedLink;
        completion.getContext();
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        browserLinkCallback.coroutine.viewModel.browserLinkLiveData.postValue(videoInfo);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // postValue hands the value to the main thread. If several links are posted before that
        // runs, observers see only the last one.
        this.callback.coroutine.viewModel.browserLinkLiveData.postValue(this.parsedLink);
        return Unit.INSTANCE;
    }
}
