/*
 * Robolectric tests of the activity's ad handling. Requests go in through
 * InterfaceMjApi.VideoAdDoWorkMethord, and results are read back through GetPlayVideoAdStatus, the
 * notices ShadowInterfaceMjApi records and the activity's ad fields. Each test starts from the
 * fresh activity GameTestBase sets up. adWork runs the main looper after every request so posted
 * load, show and close callbacks finish before the asserts.
 */
package com.cyrerel.game.mahjong2p;

import static com.cyrerel.game.mahjong2p.ShadowInterfaceMjApi.MSG_NOTICES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class AdTest extends GameTestBase {
    private static final int REWARDED = 1;
    private static final int INTERSTITIAL = 3;

    /**
     * Robolectric reports no memory figures unless they are set. The shadow ActivityManager then
     * returns these, converted from MB to bytes in long arithmetic so 4096 MB does not overflow.
     */
    private void setPhoneMemory(long totalMb, long availableMb) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = totalMb * 1024 * 1024;
        memory.availMem = availableMb * 1024 * 1024;
        shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
    }

    private static void adWork(int work, String flag) {
        InterfaceMjApi.VideoAdDoWorkMethord(work, flag, "");
        idle();
    }

    @Test
    public void rewardedVideoLoadsPlaysRewardsAndLoadsAgainAfterClosing() {
        // After work 666 with flag "1", both status queries for the rewarded type return 1.
        adWork(666, "1");
        assertEquals(1, InterfaceMjApi.GetPlayVideoAdStatus(REWARDED, "1"));
        assertEquals(1, InterfaceMjApi.GetPlayVideoAdStatus(REWARDED, "2"));
        // The ad object is kept so the test can check that closing the played ad replaces it with
        // another instance rather than keeping the same one.
        Object played = ReflectionHelpers.getField(activity, "mRewardedVideoAd");

        adWork(REWARDED, "");
        // Playing sends notice 83 first, then notice 84 with "1" as its argument.
        assertEquals("83", MSG_NOTICES.get(0).get(0));
        assertEquals("84", MSG_NOTICES.get(1).get(0));
        assertEquals("1", MSG_NOTICES.get(1).get(1));
        assertEquals(1, InterfaceMjApi.GetPlayVideoAdStatus(REWARDED, "2"));
        assertNotSame(played, ReflectionHelpers.getField(activity, "mRewardedVideoAd"));
    }

    @Test
    public void interstitialLoadsShowsAndLoadsAgainAfterClosing() {
        adWork(666, "3");
        assertEquals(1, InterfaceMjApi.GetPlayVideoAdStatus(INTERSTITIAL, "1"));
        assertEquals(1, InterfaceMjApi.GetPlayVideoAdStatus(INTERSTITIAL, "2"));
        Object shown = ReflectionHelpers.getField(activity, "mInterstitialAd");

        adWork(INTERSTITIAL, "");
        assertEquals(1, InterfaceMjApi.GetPlayVideoAdStatus(INTERSTITIAL, "2"));
        assertNotSame(shown, ReflectionHelpers.getField(activity, "mInterstitialAd"));
    }

    @Test
    public void missingAdReloadsOnlyPastTheDeadlineAndTheMemoryCoolDown() {
        // no memory figures (Robolectric's default): a 150 s deadline and a 90 + 75 s cool-down
        MobileAds.setLoadsFail(true);
        adWork(666, "1");
        MobileAds.setLoadsFail(false);
        // 149 s is just under the 150 s deadline, so request 161 does not reload yet.
        advanceSeconds(149);
        adWork(161, "");
        assertEquals(0, InterfaceMjApi.GetPlayVideoAdStatus(REWARDED, "2"));
        // At 151 s the deadline has passed but the 165 s cool-down (90 + 75) has not, so there is
        // still no ad.
        advanceSeconds(2);
        adWork(161, "");
        assertEquals(0, InterfaceMjApi.GetPlayVideoAdStatus(REWARDED, "2"));
        // At 165 s both limits have passed, and since loads stopped failing before the clock
        // moved, the reload succeeds.
        advanceSeconds(14);
        adWork(161, "");
        assertEquals(1, InterfaceMjApi.GetPlayVideoAdStatus(REWARDED, "2"));
    }

    @Test
    public void coolDownTablesFollowTotalAndAvailableMemoryAndAgree() {
        // Each row is total MB, free MB and the extra seconds both getters must return. With 700
        // MB total, 120 MB free gives 60, 350 MB gives 15 and 450 MB gives 0, so free memory alone
        // changes the answer.
        long[][] cases = {{400, 50, 75}, {700, 120, 60}, {1000, 270, 15}, {700, 350, 15}, {700, 450, 0}, {4096, 1024, 0}};
        for (long[] phone : cases) {
            setPhoneMemory(phone[0], phone[1]);
            String label = phone[0] + " MB, " + phone[1] + " MB free";
            assertEquals(label, phone[2], activity.GetCheckAdReadyAddExtraCdSec());
            assertEquals(label, phone[2], activity.GetPlayAdAddExtraCDSeconds());
        }
    }
}
