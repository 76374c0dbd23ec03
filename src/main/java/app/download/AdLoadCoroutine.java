/*
 * Second step of the native ad hand-off. AdLoadedListener launches this coroutine on the IO
 * dispatcher with the loaded ad, and its body does nothing there except launch AdBindCoroutine on
 * the main dispatcher. It passes itself along so the bind step can reach both the listener and the
 * ad; the scope field is filled by create or invoke, and the body does not read it.
 */
package app.download;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

@DebugMetadata(c = "com.example.facebookvideodownloader.utils.AdmobFacebookSetUp$loadAdmobNative$builder$1$1", f = "AdmobFacebookSetUp.kt", l = {}, m = "invokeSuspend")
public final class AdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    // Leads to the NativeAdLoader through its loader field.
    public final AdLoadedListener loadedListener;
    // The ad delivered by the loader callback; it reaches bindAd unchanged.
    public final UnifiedNativeAd ad;

    public AdLoadCoroutine(AdLoadedListener adLoadedListener, UnifiedNativeAd unifiedNativeAd, Continuation completion) {
        super(2, completion);
        this.loadedListener = adLoadedListener;
        this.ad = unifiedNativeAd;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        // Each run uses a fresh copy carrying the same listener and ad, so one AdLoadCoroutine can
        // be started more than once.
        AdLoadCoroutine adLoadCoroutine = new AdLoadCoroutine(this.loadedListener, this.ad, completion);
        adLoadCoroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) adLoadCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AdLoadCoroutine adLoadCoroutine = new AdLoadCoroutine(this.loadedListener, this.ad, (Continuation) obj2);
        adLoadCoroutine.scope = (CoroutineScope) obj;
        // invoke runs the body at once on the new instance instead of this one.
        return adLoadCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    // Switches to the main dispatcher to bind the loaded ad
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // GlobalScope ties the launched job to no lifecycle, and a null completion is how a new
        // lambda instance starts; launch returns at once, and this body returns Unit without
        // waiting for the bind.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AdBindCoroutine(this, null));
        return Unit.INSTANCE;
    }
}
