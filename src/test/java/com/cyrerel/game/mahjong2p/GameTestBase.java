/*
 * Shared set-up for the Robolectric game tests. Before each test it resets the recorded native
 * calls, the billing store, ad loading and the ad id statics, then builds, starts and resumes
 * Mahjong2pActivity and runs its main looper. The static helpers let tests run posted work, move
 * the clock, wait for other threads and search the log.
 */
package com.cyrerel.game.mahjong2p;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.MobileAds;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/** Starts the game as Android does, with the native game and the outside services as stand-ins. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<Mahjong2pActivity> controller;
    protected Mahjong2pActivity activity;

    @Before
    public void startGame() {
        ShadowInterfaceMjApi.clear();
        BillingClient.resetStore();
        MobileAds.setLoadsFail(false);
        // each test is a new process for the ad id, which InterfaceMjApi fetches once a process
        ReflectionHelpers.setStaticField(InterfaceMjApi.class, "m_strPlAdID", "0");
        ReflectionHelpers.setStaticField(InterfaceMjApi.class, "m_bAlReqPlAdID", false);
        ReflectionHelpers.setStaticField(InterfaceMjApi.class, "m_bIsGetPlAdIDEnd", false);
        ReflectionHelpers.setStaticField(InterfaceMjApi.class, "m_lGetPlAdIDTime", 0L);
        // setup() runs create, start, postCreate, resume and visible, and idle then runs the work
        // those steps posted.
        controller = Robolectric.buildActivity(Mahjong2pActivity.class).setup();
        activity = controller.get();
        idle();
    }

    static void idle() {
        // Runs every task already due on the main looper; delayed tasks wait until the clock
        // reaches them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void advanceSeconds(long seconds) {
        // Moves Robolectric's system clock forward so tests can pass deadlines measured against
        // it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
    }

    /** Waits up to 3 s for work on another thread. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Makes up to 150 checks 20 ms apart. It returns without failing on timeout, so callers
        // must assert afterwards.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
    }

    static boolean logged(String tag, String message) {
        // The whole log message must match exactly, not just a part of it.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> message.equals(item.msg));
    }
}
