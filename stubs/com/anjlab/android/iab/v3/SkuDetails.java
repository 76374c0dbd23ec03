// Stand-in for anjlab android-inapp-billing-v3 1.x (Play billing cannot be had here): a product listing.
package com.anjlab.android.iab.v3;

public class SkuDetails {

    public final String priceText;

    /**
     * The library builds this from the store's JSON listing; this stub takes the price text alone.
     */
    public SkuDetails(String priceText) {
        this.priceText = priceText;
    }
}
