// Stand-in for anjlab android-inapp-billing-v3 1.x (Play billing cannot be had here): nothing is paid and
// no price is known; a purchase flow stays open until a test completes it with completePurchaseForTest.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public static final int PURCHASE_FLOW_REQUEST_CODE = 32459;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> purchased = new HashSet<>();
    private IBillingHandler eventHandler;
    private boolean initialized;

    /** Binds at once, as the library's three-argument constructor does. */
    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.eventHandler = handler;
        initialize();
    }

    public void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onBillingInitialized();
                }
            }
        });
    }

    /** Opens the purchase flow; with no store here it never completes by itself. */
    public boolean purchase(Activity activity, String productId) {
        return initialized && productId != null && !productId.isEmpty();
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == PURCHASE_FLOW_REQUEST_CODE;
    }

    public boolean isPurchased(String productId) {
        return purchased.contains(productId);
    }

    /** No listing can be had here, so no price is known. */
    public SkuDetails getPurchaseListingDetails(String productId) {
        return null;
    }

    public void release() {
        initialized = false;
        eventHandler = null;
    }

    /** For tests only: completes a purchase of productId as the store would, and tells the handler. */
    public void completePurchaseForTest(String productId) {
        purchased.add(productId);
        if (eventHandler != null) {
            eventHandler.onProductPurchased(productId, new TransactionDetails(productId));
        }
    }
}
