// Stand-in for Google Mobile Ads 19.x (the ad service cannot be had here): options of a native ad request;
// the stand-in's plain ad has no video or AdChoices icon for them to shape.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static final class Builder {
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        /**
         * The placement is dropped here; the SDK's options keep it.
         */
        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
