/*
 * The background step of MainViewModel.fetchParsedLink. It runs on the IO dispatcher and asks
 * AppUtils.extractVideoInfo to parse the url. The ParsedLinkCallback it passes keeps this object,
 * so the result can be posted to the view model's parsedLinkLiveData.
 */
package app.ui.mainactivity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.download.AppUtils;

@DebugMetadata(c = "com.example.facebookvideodownloader.ui.mainactivity.MainViewModel$getParsedLink$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchParsedLinkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final MainViewModel viewModel;
    public final String url;

    public FetchParsedLinkCoroutine(MainViewModel mainViewModel, String str, Continuation completion) {
        super(2, completion);
        this.viewModel = mainViewModel;
        this.url = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        FetchParsedLinkCoroutine fetchParsedLinkCoroutine = new FetchParsedLinkCoroutine(this.viewModel, this.url, completion);
        fetchParsedLinkCoroutine.scope = (CoroutineScope) obj;
        return fetchParsedLinkCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a copy bound to the supplied continuation and runs its body straight away,
        // resuming it with Unit.
        return ((FetchParsedLinkCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The body does not suspend, so the coroutine ends when extractVideoInfo returns, whether
        // or not the callback has run yet.
        AppUtils.extractVideoInfo(FetchParsedLinkCoroutine.this.url, new ParsedLinkCallback(FetchParsedLinkCoroutine.this));
        return Unit.INSTANCE;
    }
}
