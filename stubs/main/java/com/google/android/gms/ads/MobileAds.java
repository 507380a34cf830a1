// Stand-in for Google Mobile Ads: the SDK's start and settings. Loads succeed on the main looper
// unless a test's own call makes them fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.function.Consumer;

public final class MobileAds {
    private static float sAppVolume = 1.0f;
    private static boolean sLoadsFail = false;

    private MobileAds() {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    public static void setAppVolume(float volume) {
        // Kept only; the real SDK sets ad audio volume with it.
        sAppVolume = volume;
    }

    /** Test only: whether later loads fail (no fill). */
    public static void setLoadsFail(boolean loadsFail) {
        sLoadsFail = loadsFail;
    }

    /** Answers a load on the main looper: the ad, or a LoadAdError when loads fail. */
    public static void answerLoad(Runnable onLoaded, final Consumer<LoadAdError> onFailed) {
        final boolean fail = sLoadsFail;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                onFailed.accept(new LoadAdError("No fill."));
            } else {
                onLoaded.run();
            }
        });
    }
}
