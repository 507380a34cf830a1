// Stand-in for the Play billing library: the result of a billing request.
package com.android.billingclient.api;

public final class BillingResult {
    /**
     * Only the code is kept here; the real result also carries a debug message.
     */
    private final int mResponseCode;

    BillingResult(int responseCode) {
        mResponseCode = responseCode;
    }

    public int getResponseCode() {
        return mResponseCode;
    }
}
