package app.splash.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import f.a.a.m_2;
import f.a.b0;
import f.a.h0;
import f.a.r0;
import f.a.z;

import l.l_2;
import l.q.a.p_2;
import l.q.b.j_2;

/* compiled from: PreLoaderSplashNativeFragment.kt */
@l.n.j.a.e(c = "com.example.facebookvideodownloader.ui.splash.PreLoaderSplashNativeFragment$loadSplashNativeAd$1$builder$1$1", f = "PreLoaderSplashNativeFragment.kt", l = {}, m = "invokeSuspend")
public final class AdLoadCoroutine extends l.n.j.a.h_2 implements p_2 {
    // The ad just loaded. It is passed unchanged to AdBindCoroutine.
    public final UnifiedNativeAd $it;
    public b0 p$;
    public final UnifiedAdLoadedListener this$0;

    public AdLoadCoroutine(UnifiedAdLoadedListener unifiedAdLoadedListener, UnifiedNativeAd unifiedNativeAd, l.n.d completion) {
        super(2, completion);
        this.this$0 = unifiedAdLoadedListener;
        this.$it = unifiedNativeAd;
    }

    @Override
    public final l.n.d<l_2> a(Object obj, l.n.d<?> completion) {
        // Each start gets a fresh instance with its own completion and scope in p$. This instance
        // only serves as the template.
        j_2.f(completion, "completion");
        AdLoadCoroutine adLoadCoroutine = new AdLoadCoroutine(this.this$0, this.$it, completion);
        adLoadCoroutine.p$ = (b0) obj;
        return (l.n.d<l_2>) (l.n.d) adLoadCoroutine;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        l.n.d completion = (l.n.d) obj2;
        j_2.f(completion, "completion");
        // Builds a new instance and runs its body at once, returning Unit.
        AdLoadCoroutine adLoadCoroutine = new AdLoadCoroutine(this.this$0, this.$it, completion);
        adLoadCoroutine.p$ = (b0) obj;
        l_2 unit = l_2.a;
        adLoadCoroutine.n(unit);
        return unit;
    }

    @Override
    public final Object n(Object obj) {
        j.a.j.a.n0(obj);
        r0 scope = r0.f;
        z mainDispatcher = h0.a;
        // Continue on the main dispatcher to hand the ad to the fragment.
        j.a.j.a.R(scope, m_2.b, null, new AdBindCoroutine(this, null), 2, null);
        return l_2.a;
    }
}
