/*
 * Tracks one interstitial ad for the dashboard. The ad is stored in the fragment only once it has
 * loaded, and it is cleared when closed or on a load error with code 0.
 */
package app.dashboard;

import androidx.viewpager2.widget.ViewPager2;

import com.downloadfacebookvideos.savefbvideos.R;
import com.example.facebookvideodownloader.ui.dashboard.DashboardFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdListener extends AdListener {

    public final DashboardFragment fragment;
    public final InterstitialAd interstitialAd;

    public InterstitialAdListener(DashboardFragment fragment, InterstitialAd interstitialAd) {
        this.fragment = fragment;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClosed() {

        super.onAdClosed();
        fragment.isAdVisible = false;
        ViewPager2 viewPager2 = (ViewPager2) fragment.findViewCached(R.id.viewpager);
        if (viewPager2 != null) {
            // Page 2 is the download list page in the dashboard adapter.
            viewPager2.setCurrentItem(2);
        }

        // The closed ad is dropped before loadInterstitial starts the next one, so the field does
        // not keep pointing at it while the next ad loads.
        fragment.interstitialAd = null;

        fragment.loadInterstitial();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {

        super.onAdFailedToLoad(adError);
        System.out.println("Admob Failed");

        if (adError == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // Only code 0 clears the ad and sets the failure flag; other codes leave both fields
        // unchanged.
        if (adError.getCode() == 0) {
            fragment.interstitialAd = null;
            fragment.adFailedToLoad = true;
        }
    }

    @Override
    public void onAdLoaded() {
        System.out.println("Admob loaded");

        fragment.adFailedToLoad = false;
        fragment.interstitialAd = interstitialAd;
    }
}
