// Stand-in for Google Mobile Ads 19.x (the ad service cannot be had here): the media of a native ad.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();
}
