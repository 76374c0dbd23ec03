package app.ui.mainactivity;

import f.a.b0;

import app.download.AppUtils;

import l.l_2;
import l.n.d;
import l.n.j.a.e;
import l.n.j.a.h_2;
import l.q.a.p_2;
import l.q.b.j_2;

@e(c = "com.example.facebookvideodownloader.ui.mainactivity.MainViewModel$getParsedLinkFromBrowser$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchBrowserLinkCoroutine extends h_2 implements p_2 {
    public b0 scope;
    public final MainViewModel viewModel;
    public final String url;

    public FetchBrowserLinkCoroutine(MainViewModel mainViewModel, String str, d completion) {
        super(2, completion);
        this.viewModel = mainViewModel;
        this.url = str;
    }

    @Override
    public final d<l_2> a(Object obj, d<?> completion) {
        j_2.f(completion, "completion");
        FetchBrowserLinkCoroutine fetchBrowserLinkCoroutine = new FetchBrowserLinkCoroutine(this.viewModel, this.url, completion);
        fetchBrowserLinkCoroutine.scope = (b0) obj;
        return (d) fetchBrowserLinkCoroutine;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        return ((FetchBrowserLinkCoroutine) a(obj, (d) obj2)).n(l_2.a);
    }

    @Override
    public final Object n(Object obj) {
        j.a.j.a.n0(obj);
        AppUtils.extractVideoInfo(FetchBrowserLinkCoroutine.this.url, new BrowserLinkCallback(FetchBrowserLinkCoroutine.this));
        return l_2.a;
    }
}
