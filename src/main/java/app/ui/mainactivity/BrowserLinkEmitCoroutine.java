package app.ui.mainactivity;

import kotlinx.coroutines.CoroutineScope;

import app.browser.videoinfo.VideoInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import l.l_2;
import l.n.j.a.h_2;
import l.q.a.p_2;
import l.q.b.j_2;

@DebugMetadata(c = "com.example.facebookvideodownloader.ui.mainactivity.MainViewModel$getParsedLinkFromBrowser$1$1$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class BrowserLinkEmitCoroutine extends h_2 implements p_2 {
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
        j_2.f(completion, "completion");
        BrowserLinkEmitCoroutine browserLinkEmitCoroutine = new BrowserLinkEmitCoroutine(this.callback, this.parsedLink, completion);
        browserLinkEmitCoroutine.scope = (CoroutineScope) obj;
        return (Continuation) browserLinkEmitCoroutine;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        j_2.f(completion, "completion");
        BrowserLinkCallback browserLinkCallback = this.callback;
        VideoInfo videoInfo = this.parsedLink;
        completion.getContext();
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Unit unit = Unit.INSTANCE;
        j.a.j.a.n0(unit);
        browserLinkCallback.coroutine.viewModel.browserLinkLiveData.h(videoInfo);
        return unit;
    }

    @Override
    public final Object n(Object obj) {
        j.a.j.a.n0(obj);
        this.callback.coroutine.viewModel.browserLinkLiveData.h(this.parsedLink);
        return l_2.a;
    }
}
