// Stand-in for Google Mobile Ads 19.x (the ad service cannot be had here): video settings of a native ad;
// the stand-in's plain ad has no video for them to shape.
package com.google.android.gms.ads;

public final class VideoOptions {

    private VideoOptions() {
    }

    public static final class Builder {
        /**
         * The flag is dropped here; the SDK's builder keeps it.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
