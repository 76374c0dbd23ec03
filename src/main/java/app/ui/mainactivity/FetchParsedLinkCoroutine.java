package app.ui.mainactivity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import l.l_2;
import l.n.j.a.h_2;
import l.q.a.p_2;
import l.q.b.j_2;

import app.download.AppUtils;

@DebugMetadata(c = "com.example.facebookvideodownloader.ui.mainactivity.MainViewModel$getParsedLink$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchParsedLinkCoroutine extends h_2 implements p_2 {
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
        j_2.f(completion, "completion");
        FetchParsedLinkCoroutine fetchParsedLinkCoroutine = new FetchParsedLinkCoroutine(this.viewModel, this.url, completion);
        fetchParsedLinkCoroutine.scope = (CoroutineScope) obj;
        return (Continuation) fetchParsedLinkCoroutine;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        return ((FetchParsedLinkCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object n(Object obj) {
        j.a.j.a.n0(obj);
        AppUtils.extractVideoInfo(FetchParsedLinkCoroutine.this.url, new ParsedLinkCallback(FetchParsedLinkCoroutine.this));
        return l_2.a;
    }
}
