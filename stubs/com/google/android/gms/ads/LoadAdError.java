// Stand-in for Google Mobile Ads 19.x (the ad service cannot be had here): why a load failed.
package com.google.android.gms.ads;

public class LoadAdError {

    /**
     * Only a code here; the SDK's error also carries a message and a domain.
     */
    private final int code;

    public LoadAdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
