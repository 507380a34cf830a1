// Stand-in for the Play billing library: a product the store lists (older API).
package com.android.billingclient.api;

public final class SkuDetails {
    private final String mSku;

    SkuDetails(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}
