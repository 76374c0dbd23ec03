/*
 * Observes the remote ad settings and decides whether the splash screen loads a native ad. When
 * show is true and the priority is 0, 2 or 3, it builds an AdLoader that sends loaded ads to
 * UnifiedAdLoadedListener and load events to NativeAdListener, stores the loader on the fragment
 * and starts the load. Any other settings cancel the splash timer and go straight to the
 * dashboard.
 */
package app.splash.ads;

import android.content.Context;
import android.os.CountDownTimer;

import com.downloadfacebookvideos.savefbvideos.R;
import com.example.facebookvideodownloader.ui.splash.PreLoaderSplashNativeFragment;
import com.example.facebookvideodownloader.utils.RemoteAdDetails;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.gson.Gson;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class NativeAdLoadObserver implements Observer<Object> {
    /**
     * Both listeners reach the fragment through this field.
     */
    public final PreLoaderSplashNativeFragment fragment;

    public NativeAdLoadObserver(PreLoaderSplashNativeFragment preLoaderSplashNativeFragment) {
        this.fragment = preLoaderSplashNativeFragment;
    }

    @Override
    public void onChanged(Object obj) {
        RemoteAdDetails remoteAdDetails = (RemoteAdDetails) obj;
        Timber.d(String.valueOf(new Gson().toJson(remoteAdDetails)));
        // For example, show true with priority 1 falls through to the dashboard, and so does show
        // false with any priority.
        if (remoteAdDetails.getShow() && (remoteAdDetails.getPriority() == 0 || remoteAdDetails.getPriority() == 2 || remoteAdDetails.getPriority() == 3)) {
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
            NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).setAdChoicesPlacement(0).build();
            Context context = this.fragment.getContext();
            String adUnitId = this.fragment.getString(R.string.admob_splash_native);
            if (adUnitId == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            AdLoader.Builder withNativeAdOptions = new AdLoader.Builder(context, adUnitId).forUnifiedNativeAd(new UnifiedAdLoadedListener(this)).withAdListener(new NativeAdListener(this)).withNativeAdOptions(nativeAdOptions);
            this.fragment.adLoader = withNativeAdOptions.build();
            AdLoader adLoader = this.fragment.adLoader;
            if (adLoader != null) {
                // The request is built and the ad load is started here.
                adLoader.loadAd(new AdRequest.Builder().build());
                // The return keeps the dashboard fallback below for the cases where no load was
                // started.
                return;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        CountDownTimer countDownTimer = this.fragment.splashTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.fragment.navigateToDashboard();
    }
}
