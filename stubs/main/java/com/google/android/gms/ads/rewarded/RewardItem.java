// Stand-in for Google Mobile Ads: what a rewarded ad gives.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
    private final int mAmount;

    RewardItem(int amount) {
        mAmount = amount;
    }

    public int getAmount() {
        return mAmount;
    }
}
