// Stand-in for Google Mobile Ads: a rewarded ad. Showing it runs the callbacks in order: shown, the
// reward (the stand-in ad unit gives 1), then dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {
    private static final int REWARD_AMOUNT = 1;

    private FullScreenContentCallback mCallback = new FullScreenContentCallback() {};

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, final RewardedAdLoadCallback callback) {
        MobileAds.answerLoad(() -> callback.onAdLoaded(new RewardedAd()), callback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    public void show(Activity activity, final OnUserEarnedRewardListener rewardListener) {
        final FullScreenContentCallback callback = mCallback;
        // Reward and dismissal follow at once with nothing watched; the real ad waits on the user
        // for both.
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdShowedFullScreenContent();
            rewardListener.onUserEarnedReward(new RewardItem(REWARD_AMOUNT));
            callback.onAdDismissedFullScreenContent();
        });
    }
}
