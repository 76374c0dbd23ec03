/*
 * Receives each successfully loaded native ad from the AdLoader that NativeAdLoader builds. It
 * destroys the ad the loader held before, then starts the coroutine chain (AdLoadCoroutine, then
 * AdBindCoroutine) that stores and shows the new ad.
 */
package app.download;

import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import java.util.Objects;

import timber.log.Timber;

public final class AdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final NativeAdLoader loader;

    public AdLoadedListener(NativeAdLoader nativeAdLoader) {
        this.loader = nativeAdLoader;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        Timber.tag("success_load_native").d("Success to load " + this.loader.adName + " Ad", new Object[0]);
        Log.e("test_ads", "admob loaded");
        Objects.requireNonNull(this.loader);
        // The previous ad is released here, but loader.nativeAd keeps pointing at it until
        // AdBindCoroutine replaces it on the main thread.
        UnifiedNativeAd previousAd = this.loader.nativeAd;
        if (previousAd != null) {
            previousAd.destroy();
        }
        if (this.loader.listener != null) {
            Objects.requireNonNull(this.loader);
        }
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new AdLoadCoroutine(this, ad, null));
    }
}
