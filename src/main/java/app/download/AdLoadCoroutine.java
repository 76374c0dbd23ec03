package app.download;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import f.a.b0;
import f.a.h0;
import f.a.r0;
import f.a.z;

/**
 * Coroutine step that only starts AdBindCoroutine on another dispatcher. It keeps the listener and
 * the ad so the next step can reach the loader.
 */
@l.n.j.a.e(c = "com.example.facebookvideodownloader.utils.AdmobFacebookSetUp$loadAdmobNative$builder$1$1", f = "AdmobFacebookSetUp.kt", l = {}, m = "invokeSuspend")
public final class AdLoadCoroutine extends l.n.j.a.h_2 implements l.q.a.p_2 {
    public b0 scope;
    public final AdLoadedListener loadedListener;
    public final UnifiedNativeAd ad;

    public AdLoadCoroutine(AdLoadedListener adLoadedListener, UnifiedNativeAd unifiedNativeAd, l.n.d completion) {
        super(2, completion);
        this.loadedListener = adLoadedListener;
        this.ad = unifiedNativeAd;
    }

    @Override
    public final l.n.d<l.l_2> a(Object obj, l.n.d<?> completion) {
        l.q.b.j_2.f(completion, "completion");
        // Each invocation builds a new instance with the given completion and copies the listener
        // and the ad into it.
        AdLoadCoroutine adLoadCoroutine = new AdLoadCoroutine(this.loadedListener, this.ad, completion);
        adLoadCoroutine.scope = (b0) obj;
        return (l.n.d<l.l_2>) (l.n.d) adLoadCoroutine;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        l.q.b.j_2.f((l.n.d) obj2, "completion");
        AdLoadCoroutine adLoadCoroutine = new AdLoadCoroutine(this.loadedListener, this.ad, (l.n.d) obj2);
        adLoadCoroutine.scope = (b0) obj;
        // i runs the body at once on the new instance instead of this one.
        return adLoadCoroutine.n(l.l_2.a);
    }

    // Switches to the main dispatcher to bind the loaded ad
    @Override
    public final Object n(Object obj) {
        j.a.j.a.n0(obj);
        z dispatcher = h0.a;
        // The bind step reaches the loader and the ad through this coroutine's fields.
        j.a.j.a.R(r0.f, f.a.a.m_2.b, null, new AdBindCoroutine(this, null), 2, (Object) null);
        return l.l_2.a;
    }
}
