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

/* compiled from: PreLoaderSplashNativeFragment.kt */
@DebugMetadata(c = "com.example.facebookvideodownloader.ui.splash.PreLoaderSplashNativeFragment$loadSplashNativeAd$1$builder$1$1$1", f = "PreLoaderSplashNativeFragment.kt", l = {}, m = "invokeSuspend")
public final class AdBindCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Stores the loaded ad on the fragment and shows it, unless the splash has already moved on.
    public CoroutineScope p$;
    public final AdLoadCoroutine this$0;

    public AdBindCoroutine(AdLoadCoroutine adLoadCoroutine, Continuation completion) {
        super(2, completion);
        this.this$0 = adLoadCoroutine;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        AdBindCoroutine adBindCoroutine = new AdBindCoroutine(this.this$0, completion);
        adBindCoroutine.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) adBindCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Continuation completion = (Continuation) obj2;
        // Runs the same steps as invokeSuspend, inline on this instance.
        AdLoadCoroutine adLoadCoroutine = this.this$0;
        completion.getContext();
        CoroutineScope scope = (CoroutineScope) obj;
        ResultKt.throwOnFailure(unit);
        PreLoaderSplashNativeFragment preLoaderSplashNativeFragment = adLoadCoroutine.this$0.observer.fragment;
        // An ad arriving after navigation is neither stored nor handed on, so it never reaches a
        // screen the user has left.
        if (!preLoaderSplashNativeFragment.hasNavigated) {
            preLoaderSplashNativeFragment.nativeAd = adLoadCoroutine.$it;
            preLoaderSplashNativeFragment.getViewModel().nativeAdLiveData.postValue(adLoadCoroutine.this$0.observer.fragment.nativeAd);
            CountDownTimer countDownTimer = adLoadCoroutine.this$0.observer.fragment.splashTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            adLoadCoroutine.this$0.observer.fragment.navigateToNative();
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PreLoaderSplashNativeFragment preLoaderSplashNativeFragment = this.this$0.this$0.observer.fragment;
        // A late ad is dropped here: once hasNavigated is set, nothing is stored, handed on or
        // shown.
        if (!preLoaderSplashNativeFragment.hasNavigated) {
            preLoaderSplashNativeFragment.nativeAd = this.this$0.$it;
            // The field is set first because the value handed to nativeAdLiveData is read back
            // from it.
            preLoaderSplashNativeFragment.getViewModel().nativeAdLiveData.postValue(this.this$0.this$0.observer.fragment.nativeAd);
            // The countdown is cancelled before showAd, so the ad is shown only once, from this
            // path.
            CountDownTimer countDownTimer = this.this$0.this$0.observer.fragment.splashTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            this.this$0.this$0.observer.fragment.navigateToNative();
        }
        return Unit.INSTANCE;
    }
}
