/*
 * Receives the native ad loader's events and moves the preloader splash fragment on. A successful
 * load or an ad click cancels the splash timer and navigates to the native ad screen, while a
 * failed load cancels it and goes to the dashboard. Load results also set the fragment's
 * isAdLoaded flag and record the SPLAHS_NATIVE request state in prefsStore through AppUtils.
 */
package app.splash.ads;

import android.os.CountDownTimer;

import app.download.AppUtils;

import com.example.facebookvideodownloader.AdPlacement;
import com.example.facebookvideodownloader.ui.splash.PreLoaderSplashNativeFragment;
import com.google.android.gms.ads.AdListener;

import timber.log.Timber;

public final class NativeAdListener extends AdListener {
    public final NativeAdLoadObserver observer;

    public NativeAdListener(NativeAdLoadObserver nativeAdLoadObserver) {
        this.observer = nativeAdLoadObserver;
    }

    @Override
    public void onAdClicked() {
        Timber.tag("clicked_native").d("AdClicked at %s", this.observer.fragment.getTag());
        CountDownTimer countDownTimer = this.observer.fragment.splashTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.observer.fragment.navigateToNative();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        NativeAdLoadObserver nativeAdLoadObserver = this.observer;
        PreLoaderSplashNativeFragment preLoaderSplashNativeFragment = nativeAdLoadObserver.fragment;
        preLoaderSplashNativeFragment.isAdLoaded = false;
        AppUtils.setAdRequested(preLoaderSplashNativeFragment.prefsStore, AdPlacement.SPLAHS_NATIVE, false);
        CountDownTimer countDownTimer = this.observer.fragment.splashTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.observer.fragment.navigateToDashboard();
    }

    @Override
    public void onAdLoaded() {
        NativeAdLoadObserver nativeAdLoadObserver = this.observer;
        PreLoaderSplashNativeFragment preLoaderSplashNativeFragment = nativeAdLoadObserver.fragment;
        preLoaderSplashNativeFragment.isAdLoaded = true;
        AppUtils.setAdRequested(preLoaderSplashNativeFragment.prefsStore, AdPlacement.SPLAHS_NATIVE, true);
        CountDownTimer countDownTimer = this.observer.fragment.splashTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.observer.fragment.navigateToNative();
    }
}
