/*
 * Runs on the main thread after AdLoadCoroutine hands over a freshly loaded native ad. It records
 * the ad on the NativeAdLoader and on the hosting MainActivity's view model, then fills the
 * loader's views through NativeAdLoader.bindAd. AdLoadCoroutine launches it with a null
 * completion, and create or invoke copy the parent coroutine and the scope into a fresh instance
 * before invokeSuspend runs.
 */
package app.download;

import com.example.facebookvideodownloader.ui.mainactivity.MainActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.util.Objects;

@DebugMetadata(c = "com.example.facebookvideodownloader.utils.AdmobFacebookSetUp$loadAdmobNative$builder$1$1$1", f = "AdmobFacebookSetUp.kt", l = {}, m = "invokeSuspend")
public final class AdBindCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    // Parent coroutine: its loadedListener leads to the NativeAdLoader to update, and its ad field
    // holds the ad to show.
    public final AdLoadCoroutine loadCoroutine;

    public AdBindCoroutine(AdLoadCoroutine adLoadCoroutine, Continuation completion) {
        super(2, completion);
        this.loadCoroutine = adLoadCoroutine;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        AdBindCoroutine adBindCoroutine = new AdBindCoroutine(this.loadCoroutine, completion);
        adBindCoroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) adBindCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AdBindCoroutine adBindCoroutine = new AdBindCoroutine(this.loadCoroutine, (Continuation) obj2);
        adBindCoroutine.scope = (CoroutineScope) obj;
        return adBindCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result carries a failure; the body has no suspension points, so
        // it runs straight through.
        ResultKt.throwOnFailure(obj);
        NativeAdLoader loader = this.loadCoroutine.loadedListener.loader;
        // Stored before binding so that the next successful load, in AdLoadedListener, finds this
        // ad as the previous one and destroys it.
        loader.nativeAd = this.loadCoroutine.ad;
        // The same ad is the one the exit sheet and the download sheet show.
        ((MainActivity) loader.container.getContext()).getViewModel().nativeAd = loader.nativeAd;
        Objects.requireNonNull(loader);
        UnifiedNativeAd ad = this.loadCoroutine.ad;
        Intrinsics.checkExpressionValueIsNotNull(ad, "unifiedNativeAd");
        // bindAd changes view text and visibility, which is why this coroutine is launched on
        // Dispatchers.Main.
        NativeAdLoader.bindAd(this.loadCoroutine.loadedListener.loader, ad);
        Objects.requireNonNull(this.loadCoroutine.loadedListener.loader);
        return Unit.INSTANCE;
    }
}
