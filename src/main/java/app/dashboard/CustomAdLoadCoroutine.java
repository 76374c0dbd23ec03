package app.dashboard;

import com.example.facebookvideodownloader.ui.dashboard.DashboardFragment;

import app.database.model.StoreLink;

import f.a.b0;

import l.l_2;
import l.q.a.p_2;
import l.q.b.j_2;

import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;

@l.n.j.a.e(c = "com.example.facebookvideodownloader.ui.dashboard.DashboardFragment$loadCustomInterstitialAd$1", f = "DashboardFragment.kt", l = {}, m = "invokeSuspend")
public final class CustomAdLoadCoroutine extends l.n.j.a.h_2 implements p_2 {

    public b0 scope;
    public final DashboardFragment fragment;

    public CustomAdLoadCoroutine(DashboardFragment fragment, l.n.d completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    // Builds a new coroutine instance bound to the given scope for each launch.
    @Override
    public final l.n.d<l_2> a(Object obj, l.n.d<?> completion) {

        j_2.f(completion, "completion");
        CustomAdLoadCoroutine customAdLoadCoroutine = new CustomAdLoadCoroutine(fragment, completion);
        customAdLoadCoroutine.scope = (b0) obj;
        return (l.n.d<l_2>) (l.n.d) customAdLoadCoroutine;
    }

    @Override
    public final Object i(Object obj, Object obj2) {

        j_2.f(obj2, "completion");
        return ((CustomAdLoadCoroutine) a(obj, (l.n.d<?>) obj2)).n(l_2.a);
    }

    @Override
    public final Object n(Object obj) {
        j.a.j.a.n0(obj);

        // Picks a random entry from 0..2 and loads the page of that ad link
        int i = j.a.j.a.c0(new l.s.e(0, 2), l.r.c.b);
        // A null or empty link list skips the fetch, and the coroutine simply completes.
        if (fragment.adLinks != null && !fragment.adLinks.isEmpty()) {
            fragment.adLink = fragment.adLinks.get(i);
            StoreLink storeLink = fragment.adLink;
            // The page fetch runs synchronously inside this coroutine body, and the fetched
            // document is then published to the view model's adDocument.
            Document document = ((HttpConnection) HttpConnection.a(storeLink != null ? storeLink.link : null)).b();
            j_2.b(document, "Jsoup.connect(adLink?.link).get()");
            fragment.getViewModel().adDocument.h(document);
        }
        return l_2.a;
    }
}
