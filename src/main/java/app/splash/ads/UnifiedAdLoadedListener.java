/*
 * Receives each native ad the loader delivers and logs the success. It destroys any ad the
 * fragment still holds, then passes the new ad to an AdLoadCoroutine launched on the IO dispatcher
 * in GlobalScope. That coroutine in turn passes the ad to the main thread for the fragment.
 */
package app.splash.ads;

import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import timber.log.Timber;

public final class UnifiedAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final NativeAdLoadObserver observer;

    public UnifiedAdLoadedListener(NativeAdLoadObserver nativeAdLoadObserver) {
        this.observer = nativeAdLoadObserver;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        Timber.tag("success_load_native").d(new StringBuilder("Success to load ").append(this.observer.fragment.getTag()).append(" Ad").toString());
        Log.e("test_ads", "admob loaded");
        UnifiedNativeAd oldNativeAd = this.observer.fragment.nativeAd;
        // Releases the previously stored ad, if there is one. A first load finds null.
        if (oldNativeAd != null) {
            oldNativeAd.destroy();
        }
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new AdLoadCoroutine(this, unifiedNativeAd, null));
    }
}
