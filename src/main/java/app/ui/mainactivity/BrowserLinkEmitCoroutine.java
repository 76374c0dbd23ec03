package app.ui.mainactivity;

import f.a.b0;

import app.browser.videoinfo.VideoInfo;

import l.l_2;
import l.n.d;
import l.n.j.a.e;
import l.n.j.a.h_2;
import l.q.a.p_2;
import l.q.b.j_2;

@e(c = "com.example.facebookvideodownloader.ui.mainactivity.MainViewModel$getParsedLinkFromBrowser$1$1$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class BrowserLinkEmitCoroutine extends h_2 implements p_2 {
    public b0 scope;
    public final BrowserLinkCallback callback;
    public final VideoInfo parsedLink;

    public BrowserLinkEmitCoroutine(BrowserLinkCallback browserLinkCallback, VideoInfo videoInfo, d completion) {
        super(2, completion);
        this.callback = browserLinkCallback;
        this.parsedLink = videoInfo;
    }

    @Override
    public final d<l_2> a(Object obj, d<?> completion) {
        j_2.f(completion, "completion");
        BrowserLinkEmitCoroutine browserLinkEmitCoroutine = new BrowserLinkEmitCoroutine(this.callback, this.parsedLink, completion);
        browserLinkEmitCoroutine.scope = (b0) obj;
        return (d) browserLinkEmitCoroutine;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        d completion = (d) obj2;
        j_2.f(completion, "completion");
        BrowserLinkCallback browserLinkCallback = this.callback;
        VideoInfo videoInfo = this.parsedLink;
        completion.c();
        b0 coroutineScope = (b0) obj;
        l_2 unit = l_2.a;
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
