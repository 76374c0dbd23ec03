/*
 * Hands a loaded native ad to the preloader splash fragment on the main dispatcher, after an
 * AdLoadCoroutine launches it. It reaches the fragment through the chain
 * loadCoroutine.listener.observer.fragment. If the fragment has not navigated yet, it stores the
 * ad on the fragment, posts it to the view model's nativeAdLiveData, cancels the splash timer and
 * navigates to the native ad screen. Otherwise it does nothing. create builds a fresh instance for
 * each start, and invokeSuspend does the work.
 */
package app.splash.ads;

import android.os.CountDownTimer;

import com.example.facebookvideodownloader.ui.splash.PreLoaderSplashNativeFragment;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: PreLoaderSplashNativeFragment.kt */
@DebugMetadata(c = "com.example.facebookvideodownloader.ui.splash.PreLoaderSplashNativeFragment$loadSplashNativeAd$1$builder$1$1$1", f = "PreLoaderSplashNativeFragment.kt", l = {}, m = "invokeSuspend")
public final class AdBindCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    // Source of both the loaded ad and the listener chain that leads to the fragment. Every
    // instance made through create shares it.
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
        Unit unit = Unit.INSTANCE;
        Continuation completion = (Continuation) obj2;
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        // Runs the same steps as invokeSuspend, inline on this instance.
        AdLoadCoroutine adLoadCoroutine = this.loadCoroutine;
        completion.getContext();
        CoroutineScope scope = (CoroutineScope) obj;
        ResultKt.throwOnFailure(unit);
        PreLoaderSplashNativeFragment preLoaderSplashNativeFragment = adLoadCoroutine.listener.observer.fragment;
        // Skipped once the fragment has navigated, so a late ad neither replaces the fragment's
        // state nor triggers a second navigation.
        if (!preLoaderSplashNativeFragment.hasNavigated) {
            preLoaderSplashNativeFragment.nativeAd = adLoadCoroutine.nativeAd;
            // Posts the value just assigned to the fragment field, which is the same object as
            // loadCoroutine.nativeAd, so view model observers receive the ad.
            preLoaderSplashNativeFragment.getViewModel().nativeAdLiveData.postValue(adLoadCoroutine.listener.observer.fragment.nativeAd);
            CountDownTimer countDownTimer = adLoadCoroutine.listener.observer.fragment.splashTimer;
            if (countDownTimer != null) {
                // The timer is stopped before navigating, so it no longer runs once the ad has
                // taken over the splash flow.
                countDownTimer.cancel();
            }
            adLoadCoroutine.listener.observer.fragment.navigateToNative();
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result. On success the argument
        // carries nothing that is used.
        ResultKt.throwOnFailure(obj);
        PreLoaderSplashNativeFragment preLoaderSplashNativeFragment = this.loadCoroutine.listener.observer.fragment;
        if (!preLoaderSplashNativeFragment.hasNavigated) {
            preLoaderSplashNativeFragment.nativeAd = this.loadCoroutine.nativeAd;
            preLoaderSplashNativeFragment.getViewModel().nativeAdLiveData.postValue(this.loadCoroutine.listener.observer.fragment.nativeAd);
            CountDownTimer countDownTimer = this.loadCoroutine.listener.observer.fragment.splashTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            this.loadCoroutine.listener.observer.fragment.navigateToNative();
        }
        return Unit.INSTANCE;
    }
}
