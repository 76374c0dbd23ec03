package app.download;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import f.a.h0;
import f.a.r0;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Coroutine step that only starts AdBindCoroutine on another dispatcher. It keeps the listener and
 * the ad so the next step can reach the loader.
 */
@DebugMetadata(c = "com.example.facebookvideodownloader.utils.AdmobFacebookSetUp$loadAdmobNative$builder$1$1", f = "AdmobFacebookSetUp.kt", l = {}, m = "invokeSuspend")
public final class AdLoadCoroutine extends l.n.j.a.h_2 implements l.q.a.p_2 {
    public CoroutineScope scope;
    public final AdLoadedListener loadedListener;
    public final UnifiedNativeAd ad;

    public AdLoadCoroutine(AdLoadedListener adLoadedListener, UnifiedNativeAd unifiedNativeAd, Continuation completion) {
        super(2, completion);
        this.loadedListener = adLoadedListener;
        this.ad = unifiedNativeAd;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        l.q.b.j_2.f(completion, "completion");
        // Each invocation builds a new instance with the given completion and copies the listener
        // and the ad into it.
        AdLoadCoroutine adLoadCoroutine = new AdLoadCoroutine(this.loadedListener, this.ad, completion);
        adLoadCoroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) adLoadCoroutine;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        AdLoadCoroutine adLoadCoroutine = new AdLoadCoroutine(this.loadedListener, this.ad, (Continuation) obj2);
        adLoadCoroutine.scope = (CoroutineScope) obj;
        // i runs the body at once on the new instance instead of this one.
        return adLoadCoroutine.n(l.l_2.a);
    }

    // Switches to the main dispatcher to bind the loaded ad
    @Override
    public final Object n(Object obj) {
        j.a.j.a.n0(obj);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The bind step reaches the loader and the ad through this coroutine's fields.
        j.a.j.a.R(r0.f, f.a.a.m_2.b, null, new AdBindCoroutine(this, null), 2, (Object) null);
        return l.l_2.a;
    }
}
