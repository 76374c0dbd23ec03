// Stand-in for Google Mobile Ads 19.x (the ad service cannot be had here): a plain native ad whose texts
// name its ad unit, with a coloured icon and main image.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;

public class UnifiedNativeAd extends NativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    private final String adUnitId;
    private final AdListener adListener;
    private NativeAd.Image icon;
    private MediaContent mediaContent;

    public UnifiedNativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
        this.icon = new NativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.LTGRAY);
            }
        };
        this.mediaContent = new MediaContent() {
            @Override
            public Drawable getMainImage() {
                return new ColorDrawable(Color.GRAY);
            }
        };
    }

    public String getHeadline() {
        // The texts are made from the ad unit id in this stub; the SDK returns what the ad server
        // sent, and an asset the ad lacks can be null.
        return "Ad: " + adUnitId;
    }

    public String getBody() {
        return "A sample ad for ad unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    /** The ad's images are released; a destroyed ad shows no icon or media. */
    public void destroy() {
        icon = null;
        mediaContent = null;
    }

    /** A click on one of the ad's registered views is reported to the loader's listener. */
    void recordClick() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }
}
