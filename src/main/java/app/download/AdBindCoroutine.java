package app.download;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import f.a.b0;

import java.util.Objects;

/**
 * Last step of a load: stores the ad on the loader, then binds it to the views.
 */
@l.n.j.a.e(c = "com.example.facebookvideodownloader.utils.AdmobFacebookSetUp$loadAdmobNative$builder$1$1$1", f = "AdmobFacebookSetUp.kt", l = {}, m = "invokeSuspend")
public final class AdBindCoroutine extends l.n.j.a.h_2 implements l.q.a.p_2 {
    public b0 scope;
    public final AdLoadCoroutine loadCoroutine;

    public AdBindCoroutine(AdLoadCoroutine adLoadCoroutine, l.n.d completion) {
        super(2, completion);
        this.loadCoroutine = adLoadCoroutine;
    }

    @Override
    public final l.n.d<l.l_2> a(Object obj, l.n.d<?> completion) {
        l.q.b.j_2.f(completion, "completion");
        // Each invocation builds a new instance with the given completion and keeps the same
        // AdLoadCoroutine.
        AdBindCoroutine adBindCoroutine = new AdBindCoroutine(this.loadCoroutine, completion);
        adBindCoroutine.scope = (b0) obj;
        return (l.n.d<l.l_2>) (l.n.d) adBindCoroutine;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        l.q.b.j_2.f((l.n.d) obj2, "completion");
        AdBindCoroutine adBindCoroutine = new AdBindCoroutine(this.loadCoroutine, (l.n.d) obj2);
        adBindCoroutine.scope = (b0) obj;
        return adBindCoroutine.n(l.l_2.a);
    }

    @Override
    public final Object n(Object obj) {
        j.a.j.a.n0(obj);
        NativeAdLoader loader = this.loadCoroutine.loadedListener.loader;
        // Stored before binding, so a later load finds this ad in nativeAd and destroys it even if
        // bindAd throws.
        loader.nativeAd = this.loadCoroutine.ad;
        Objects.requireNonNull(loader);
        UnifiedNativeAd ad = this.loadCoroutine.ad;
        l.q.b.j_2.b(ad, "unifiedNativeAd");
        // Throws if the container has no adMob_NativeView.
        NativeAdLoader.bindAd(this.loadCoroutine.loadedListener.loader, ad);
        Objects.requireNonNull(this.loadCoroutine.loadedListener.loader);
        return l.l_2.a;
    }
}
