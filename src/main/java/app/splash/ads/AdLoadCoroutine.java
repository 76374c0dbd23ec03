/*
 * Carries a freshly loaded native ad from UnifiedAdLoadedListener, which launches it on the IO
 * dispatcher, and at once launches an AdBindCoroutine on the main dispatcher in GlobalScope. That
 * hop is the only work done here. The ad and the listener stay in final fields so the next
 * coroutine can reach the fragment through listener.observer.fragment. Because it uses
 * GlobalScope, the launched coroutine is not tied to the fragment's lifecycle.
 */
package app.splash.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: PreLoaderSplashNativeFragment.kt */
@DebugMetadata(c = "com.example.facebookvideodownloader.ui.splash.PreLoaderSplashNativeFragment$loadSplashNativeAd$1$builder$1$1", f = "PreLoaderSplashNativeFragment.kt", l = {}, m = "invokeSuspend")
public final class AdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Ad delivered by the loader. AdBindCoroutine copies it into the fragment.
    public final UnifiedNativeAd nativeAd;
    public CoroutineScope scope;
    public final UnifiedAdLoadedListener listener;

    public AdLoadCoroutine(UnifiedAdLoadedListener unifiedAdLoadedListener, UnifiedNativeAd unifiedNativeAd, Continuation completion) {
        super(2, completion);
        this.listener = unifiedAdLoadedListener;
        this.nativeAd = unifiedNativeAd;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each start gets a fresh instance with its own completion and scope. This instance
        // only serves as the template.
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        AdLoadCoroutine adLoadCoroutine = new AdLoadCoroutine(this.listener, this.nativeAd, completion);
        adLoadCoroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) adLoadCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        // Builds its own instance the same way create does, then runs invokeSuspend on it
        // directly.
        AdLoadCoroutine adLoadCoroutine = new AdLoadCoroutine(this.listener, this.nativeAd, completion);
        adLoadCoroutine.scope = (CoroutineScope) obj;
        Unit unit = Unit.INSTANCE;
        adLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        GlobalScope scope = GlobalScope.INSTANCE;
        // Continue on the main dispatcher to hand the ad to the fragment.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AdBindCoroutine(this, null));
        // Returns without waiting for the bind step, which runs later on the main thread.
        return Unit.INSTANCE;
    }
}
