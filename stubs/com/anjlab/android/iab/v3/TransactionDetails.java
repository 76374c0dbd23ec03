// Stand-in for anjlab android-inapp-billing-v3 1.x (Play billing cannot be had here): a completed purchase.
package com.anjlab.android.iab.v3;

public class TransactionDetails {

    public final String productId;

    /**
     * The library builds this from the store's purchase data, with order id, token and time; this
     * stub keeps only the product id.
     */
    public TransactionDetails(String productId) {
        this.productId = productId;
    }
}
