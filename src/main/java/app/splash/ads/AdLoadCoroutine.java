package app.splash.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import f.a.a.m_2;
import f.a.h0;
import f.a.r0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import l.l_2;
import l.q.a.p_2;
import l.q.b.j_2;

/* compiled from: PreLoaderSplashNativeFragment.kt */
@DebugMetadata(c = "com.example.facebookvideodownloader.ui.splash.PreLoaderSplashNativeFragment$loadSplashNativeAd$1$builder$1$1", f = "PreLoaderSplashNativeFragment.kt", l = {}, m = "invokeSuspend")
public final class AdLoadCoroutine extends l.n.j.a.h_2 implements p_2 {
    // The ad just loaded. It is passed unchanged to AdBindCoroutine.
    public final UnifiedNativeAd $it;
    public CoroutineScope p$;
    public final UnifiedAdLoadedListener this$0;

    public AdLoadCoroutine(UnifiedAdLoadedListener unifiedAdLoadedListener, UnifiedNativeAd unifiedNativeAd, Continuation completion) {
        super(2, completion);
        this.this$0 = unifiedAdLoadedListener;
        this.$it = unifiedNativeAd;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each start gets a fresh instance with its own completion and scope in p$. This instance
        // only serves as the template.
        j_2.f(completion, "completion");
        AdLoadCoroutine adLoadCoroutine = new AdLoadCoroutine(this.this$0, this.$it, completion);
        adLoadCoroutine.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) adLoadCoroutine;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        j_2.f(completion, "completion");
        // Builds a new instance and runs its body at once, returning Unit.
        AdLoadCoroutine adLoadCoroutine = new AdLoadCoroutine(this.this$0, this.$it, completion);
        adLoadCoroutine.p$ = (CoroutineScope) obj;
        Unit unit = Unit.INSTANCE;
        adLoadCoroutine.n(unit);
        return unit;
    }

    @Override
    public final Object n(Object obj) {
        j.a.j.a.n0(obj);
        GlobalScope scope = GlobalScope.INSTANCE;
        // Continue on the main dispatcher to hand the ad to the fragment.
        j.a.j.a.R(scope, m_2.b, null, new AdBindCoroutine(this, null), 2, null);
        return l_2.a;
    }
}
