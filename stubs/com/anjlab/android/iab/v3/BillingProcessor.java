// Stand-in for anjlab android-inapp-billing-v3 1.x (Play billing cannot be had here): nothing is paid and
// no price is known; a purchase flow stays open until a test completes it with completePurchaseForTest.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public static final int PURCHASE_FLOW_REQUEST_CODE = 32459;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized;

    // The members below are the library's internals (private there) that AppUtils.showRemoveAdsDialog's
    // purchase block calls.

    /** The store's billing service; with no store here it gives no buy intent. */
    public final BillingService billingService = new BillingService();
    /** The package the buy intent is asked for. */
    public final String contextPackageName;
    /** The cached owned products and subscriptions: only a test's completed purchase is owned. */
    public final BillingCache cachedProducts = new BillingCache();
    public final BillingCache cachedSubscriptions = new BillingCache();
    /** The handler told of initialization, purchases and errors; null once released. */
    public IBillingHandler eventHandler;

    /** Binds at once, as the library's three-argument constructor does. */
    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.eventHandler = handler;
        this.contextPackageName = context.getPackageName();
        initialize();
    }

    public static class BillingService {
        /** getBuyIntent: no store answers here, so there is no bundle and the attempt ends. */
        public Bundle getBuyIntent(int apiVersion, String packageName, String productId, String type, String developerPayload) {
            return null;
        }
    }

    public static class BillingCache {
        public final Map<String, TransactionDetails> data = new HashMap<>();

        /** Reloads the cache from storage; this stand-in keeps it in memory only. */
        public void reloadDataIfNeeded() {
        }
    }

    /** Whether the processor is bound. */
    public boolean isInitialized() {
        return initialized;
    }

    /** Would keep the payload of the purchase being made; with no store to answer, none is kept. */
    public void savePurchasePayload(String payload) {
    }

    /** Reports a billing error to the handler. */
    public void reportBillingError(int errorCode, Throwable error) {
        if (eventHandler != null) {
            eventHandler.onBillingError(errorCode, error);
        }
    }

    /** Loads the owned purchases from the store; there is none here. */
    public void loadOwnedPurchasesFromGoogle() {
    }

    /** The cached details of productId, or null. */
    public TransactionDetails getPurchaseTransactionDetails(String productId, BillingCache cache) {
        return cache.data.get(productId);
    }

    /** Whether the purchase's merchant id is valid: no merchant id is set here, so any purchase is. */
    public boolean checkMerchant(TransactionDetails details) {
        return true;
    }

    public void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        // This posts onBillingInitialized without binding anything, while the library binds Play's
        // billing service first and reports initialization only once it connects.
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

    /**
     * resultCode and data are ignored, so an activity result never records a purchase, while the
     * library parses the returned purchase data and adds it to its cache.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == PURCHASE_FLOW_REQUEST_CODE;
    }

    public boolean isPurchased(String productId) {
        return cachedProducts.data.containsKey(productId);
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
        TransactionDetails details = new TransactionDetails(productId);
        cachedProducts.data.put(productId, details);
        if (eventHandler != null) {
            eventHandler.onProductPurchased(productId, details);
        }
    }
}
