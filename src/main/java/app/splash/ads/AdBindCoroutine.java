package app.splash.ads;

import android.os.CountDownTimer;

import com.example.facebookvideodownloader.ui.splash.PreLoaderSplashNativeFragment;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import l.l_2;
import l.q.a.p_2;
import l.q.b.j_2;

/* compiled from: PreLoaderSplashNativeFragment.kt */
@DebugMetadata(c = "com.example.facebookvideodownloader.ui.splash.PreLoaderSplashNativeFragment$loadSplashNativeAd$1$builder$1$1$1", f = "PreLoaderSplashNativeFragment.kt", l = {}, m = "invokeSuspend")
public final class AdBindCoroutine extends l.n.j.a.h_2 implements p_2 {
    // Stores the loaded ad on the fragment and shows it, unless the splash has already moved on.
    public CoroutineScope p$;
    public final AdLoadCoroutine this$0;

    public AdBindCoroutine(AdLoadCoroutine adLoadCoroutine, Continuation completion) {
        super(2, completion);
        this.this$0 = adLoadCoroutine;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        j_2.f(completion, "completion");
        AdBindCoroutine adBindCoroutine = new AdBindCoroutine(this.this$0, completion);
        adBindCoroutine.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) adBindCoroutine;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Continuation completion = (Continuation) obj2;
        j_2.f(completion, "completion");
        // Runs the same steps as n, inline on this instance.
        AdLoadCoroutine adLoadCoroutine = this.this$0;
        completion.getContext();
        CoroutineScope scope = (CoroutineScope) obj;
        j.a.j.a.n0(unit);
        PreLoaderSplashNativeFragment preLoaderSplashNativeFragment = adLoadCoroutine.this$0.observer.fragment;
        // An ad arriving after navigation is neither stored nor handed on, so it never reaches a
        // screen the user has left.
        if (!preLoaderSplashNativeFragment.hasNavigated) {
            preLoaderSplashNativeFragment.nativeAd = adLoadCoroutine.$it;
            preLoaderSplashNativeFragment.getViewModel().nativeAdLiveData.h(adLoadCoroutine.this$0.observer.fragment.nativeAd);
            CountDownTimer countDownTimer = adLoadCoroutine.this$0.observer.fragment.splashTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            adLoadCoroutine.this$0.observer.fragment.navigateToNative();
        }
        return unit;
    }

    @Override
    public final Object n(Object obj) {
        j.a.j.a.n0(obj);
        PreLoaderSplashNativeFragment preLoaderSplashNativeFragment = this.this$0.this$0.observer.fragment;
        // A late ad is dropped here: once hasNavigated is set, nothing is stored, handed on or
        // shown.
        if (!preLoaderSplashNativeFragment.hasNavigated) {
            preLoaderSplashNativeFragment.nativeAd = this.this$0.$it;
            // The field is set first because the value handed to nativeAdLiveData is read back
            // from it.
            preLoaderSplashNativeFragment.getViewModel().nativeAdLiveData.h(this.this$0.this$0.observer.fragment.nativeAd);
            // The countdown is cancelled before showAd, so the ad is shown only once, from this
            // path.
            CountDownTimer countDownTimer = this.this$0.this$0.observer.fragment.splashTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            this.this$0.this$0.observer.fragment.navigateToNative();
        }
        return l_2.a;
    }
}
