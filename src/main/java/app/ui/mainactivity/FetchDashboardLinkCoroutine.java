/*
 * The background step of MainViewModel.processLink. On the IO dispatcher it calls
 * AppUtils.extractVideoInfo with the url and a DashboardLinkCallback that holds this object.
 * Through this object the callback reaches viewModel and, in the end, dashboardLinkLiveData.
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

@DebugMetadata(c = "com.example.facebookvideodownloader.ui.mainactivity.MainViewModel$getParsedLinkFromDashboard$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchDashboardLinkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final MainViewModel viewModel;
    public final String url;

    public FetchDashboardLinkCoroutine(MainViewModel mainViewModel, String str, Continuation completion) {
        super(2, completion);
        this.viewModel = mainViewModel;
        this.url = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        FetchDashboardLinkCoroutine fetchDashboardLinkCoroutine = new FetchDashboardLinkCoroutine(this.viewModel, this.url, completion);
        fetchDashboardLinkCoroutine.scope = (CoroutineScope) obj;
        return fetchDashboardLinkCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a copy tied to the given continuation and immediately runs its body, resuming it
        // with Unit.
        return ((FetchDashboardLinkCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // There is no suspension point, so the coroutine is done once extractVideoInfo returns.
        // Any later call of the callback is not awaited.
        AppUtils.extractVideoInfo(FetchDashboardLinkCoroutine.this.url, new DashboardLinkCallback(FetchDashboardLinkCoroutine.this));
        return Unit.INSTANCE;
    }
}
