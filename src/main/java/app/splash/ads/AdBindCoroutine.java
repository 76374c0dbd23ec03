package app.splash.ads;

import android.os.CountDownTimer;

import com.example.facebookvideodownloader.ui.splash.PreLoaderSplashNativeFragment;

import f.a.b0;

import l.l_2;
import l.q.a.p_2;
import l.q.b.j_2;

/* compiled from: PreLoaderSplashNativeFragment.kt */
@l.n.j.a.e(c = "com.example.facebookvideodownloader.ui.splash.PreLoaderSplashNativeFragment$loadSplashNativeAd$1$builder$1$1$1", f = "PreLoaderSplashNativeFragment.kt", l = {}, m = "invokeSuspend")
public final class AdBindCoroutine extends l.n.j.a.h_2 implements p_2 {
    // Stores the loaded ad on the fragment and shows it, unless the splash has already moved on.
    public b0 p$;
    public final AdLoadCoroutine this$0;

    public AdBindCoroutine(AdLoadCoroutine adLoadCoroutine, l.n.d completion) {
        super(2, completion);
        this.this$0 = adLoadCoroutine;
    }

    @Override
    public final l.n.d<l_2> a(Object obj, l.n.d<?> completion) {
        j_2.f(completion, "completion");
        AdBindCoroutine adBindCoroutine = new AdBindCoroutine(this.this$0, completion);
        adBindCoroutine.p$ = (b0) obj;
        return (l.n.d<l_2>) (l.n.d) adBindCoroutine;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        l_2 unit = l_2.a;
        l.n.d completion = (l.n.d) obj2;
        j_2.f(completion, "completion");
        // Runs the same steps as n, inline on this instance.
        AdLoadCoroutine adLoadCoroutine = this.this$0;
        completion.c();
        b0 scope = (b0) obj;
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
            PreLoaderSplashNativeFragment.showAd(adLoadCoroutine.this$0.observer.fragment);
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
            PreLoaderSplashNativeFragment.showAd(this.this$0.this$0.observer.fragment);
        }
        return l_2.a;
    }
}
