/*
 * A one-step coroutine body that delivers one parsed VideoInfo to the view model's
 * dashboardLinkLiveData. DashboardLinkCallback creates it with a null completion. The coroutine
 * launcher calls create for a copy tied to a real continuation and then runs invokeSuspend on it,
 * which ends without suspending.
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

@DebugMetadata(c = "com.example.facebookvideodownloader.ui.mainactivity.MainViewModel$getParsedLinkFromDashboard$1$1$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class DashboardLinkEmitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Filled in only on the copy returned by create; nothing in the body uses it.
    public CoroutineScope scope;
    public final DashboardLinkCallback callback;
    public final VideoInfo parsedLink;

    public DashboardLinkEmitCoroutine(DashboardLinkCallback dashboardLinkCallback, VideoInfo videoInfo, Continuation completion) {
        super(2, completion);
        this.callback = dashboardLinkCallback;
        this.parsedLink = videoInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        DashboardLinkEmitCoroutine dashboardLinkEmitCoroutine = new DashboardLinkEmitCoroutine(this.callback, this.parsedLink, completion);
        dashboardLinkEmitCoroutine.scope = (CoroutineScope) obj;
        return dashboardLinkEmitCoroutine;
    }

    // Same outcome as invokeSuspend, reached directly: no copy is made through create, and the
    // given scope and completion are only cast or checked for null.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        DashboardLinkCallback dashboardLinkCallback = this.callback;
        VideoInfo videoInfo = this.parsedLink;
        completion.getContext();
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        dashboardLinkCallback.coroutine.viewModel.dashboardLinkLiveData.postValue(videoInfo);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // postValue hands the value to the main thread. When posts pile up before that happens,
        // only the latest one reaches observers.
        this.callback.coroutine.viewModel.dashboardLinkLiveData.postValue(this.parsedLink);
        return Unit.INSTANCE;
    }
}
