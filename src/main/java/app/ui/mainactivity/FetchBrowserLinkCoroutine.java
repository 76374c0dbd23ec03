package app.ui.mainactivity;

import kotlinx.coroutines.CoroutineScope;

import app.download.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import l.l_2;
import l.n.j.a.h_2;
import l.q.a.p_2;
import l.q.b.j_2;

@DebugMetadata(c = "com.example.facebookvideodownloader.ui.mainactivity.MainViewModel$getParsedLinkFromBrowser$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchBrowserLinkCoroutine extends h_2 implements p_2 {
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
        j_2.f(completion, "completion");
        FetchBrowserLinkCoroutine fetchBrowserLinkCoroutine = new FetchBrowserLinkCoroutine(this.viewModel, this.url, completion);
        fetchBrowserLinkCoroutine.scope = (CoroutineScope) obj;
        return (Continuation) fetchBrowserLinkCoroutine;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        return ((FetchBrowserLinkCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object n(Object obj) {
        j.a.j.a.n0(obj);
        AppUtils.extractVideoInfo(FetchBrowserLinkCoroutine.this.url, new BrowserLinkCallback(FetchBrowserLinkCoroutine.this));
        return l_2.a;
    }
}
