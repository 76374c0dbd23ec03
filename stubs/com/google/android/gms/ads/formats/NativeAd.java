// Stand-in for Google Mobile Ads 19.x (the ad service cannot be had here): the image asset of a native ad.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    /**
     * Only the drawable here; the SDK's image also gives its uri and scale.
     */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
