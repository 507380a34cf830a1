// Stand-in for the Play billing library's BillingClient, with the store behind it. The store answers
// unpaid: every billing flow ends USER_CANCELED and nothing is owned, unless a test's own call puts a
// purchase in it. It signs nothing. Answers come on the main looper, as the real client's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Only isReady reads mReady: queries, flows and consumes here answer even before setup finishes or
 * after endConnection, where the real client answers SERVICE_DISCONNECTED.
 */
public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    // The store: what a test's own call sets, cleared by resetStore.
    private static int sSetupResponseCode = BillingResponseCode.OK;
    private static Purchase sNextFlowPurchase = null;
    private static final List<Purchase> sOwnedInApp = new ArrayList<>();

    /** Test only: the answer that every later connection setup gives. */
    public static void setSetupResponseCode(int responseCode) {
        sSetupResponseCode = responseCode;
    }

    /** Test only: the next billing flow ends in this purchase, which the store then owns. */
    public static void setNextFlowPurchase(Purchase purchase) {
        sNextFlowPurchase = purchase;
    }

    /** Test only: an owned, unconsumed in-app purchase. */
    public static void addOwnedPurchase(Purchase purchase) {
        sOwnedInApp.add(purchase);
    }

    /** Test only: back to the unpaid store. */
    public static void resetStore() {
        sSetupResponseCode = BillingResponseCode.OK;
        sNextFlowPurchase = null;
        sOwnedInApp.clear();
    }

    private final PurchasesUpdatedListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mReady = false;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * No check here, unlike the real builder, which throws when no purchases-updated listener
         * was set.
         */
        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }

    public boolean isReady() {
        return mReady;
    }

    public void startConnection(final BillingClientStateListener listener) {
        mMainHandler.post(() -> {
            int code = sSetupResponseCode;
            mReady = (code == BillingResponseCode.OK);
            listener.onBillingSetupFinished(new BillingResult(code));
        });
    }

    public void endConnection() {
        mReady = false;
    }

    /** Product details are supported. */
    public BillingResult isFeatureSupported(String feature) {
        // Every feature is supported here, whatever is asked and even when not connected; the real
        // client answers per feature.
        return new BillingResult(BillingResponseCode.OK);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            if (product.getProductId() != null && product.getProductId().length() > 0) {
                // Every non-empty id is listed and typed in-app here, whatever type was asked; the
                // real client lists only products set up in Play, with their own type.
                details.add(new ProductDetails(product.getProductId(), ProductType.INAPP));
            }
        }
        mMainHandler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkuList()) {
            if (sku != null && sku.length() > 0) {
                details.add(new SkuDetails(sku));
            }
        }
        mMainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final Purchase purchase = sNextFlowPurchase;
        sNextFlowPurchase = null;
        mMainHandler.post(() -> {
            if (purchase == null) {
                mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
                return;
            }
            sOwnedInApp.add(purchase);
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final List<Purchase> owned = new ArrayList<>();
        if (ProductType.INAPP.equals(params.getProductType())) {
            owned.addAll(sOwnedInApp);
        }
        mMainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), owned));
    }

    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener listener) {
        final String token = params.getPurchaseToken();
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Iterator<Purchase> iterator = sOwnedInApp.iterator(); iterator.hasNext(); ) {
            if (iterator.next().getPurchaseToken().equals(token)) {
                iterator.remove();
                code = BillingResponseCode.OK;
                break;
            }
        }
        final BillingResult result = new BillingResult(code);
        mMainHandler.post(() -> listener.onConsumeResponse(result, token));
    }
}
