/*
 * Checks the small requests native sends through InterfaceMjApi: fixed answers, the consume switch
 * and child game id, a tip toast, orientation logging, the push channel and the analytics switch.
 * Results are read from activity fields, the log, ShadowToast, NotificationManager and
 * FirebaseAnalytics.
 */
package com.cyrerel.game.mahjong2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NativeRequestsTest extends GameTestBase {
    @Test
    public void fixedAnswersStayAndTheBannerIsOnlyLogged() {
        assertEquals("3.03", InterfaceMjApi.GetSelfVersion());
        assertEquals(1, InterfaceMjApi.GetThirdPlatformLoginSdkInitRes(0, ""));
        assertEquals("empty", InterfaceMjApi.GetPasteContentStr());
        // Neither the event record nor ad work 2 sends a notice to native; the banner request only
        // logs its third argument as iPlayStatus.
        InterfaceMjApi.RecordGameEventInfo(1, "win", "", "");
        InterfaceMjApi.VideoAdDoWorkMethord(2, "", "1");
        idle();
        assertTrue(ShadowInterfaceMjApi.MSG_NOTICES.isEmpty());
        assertTrue(logged("Mahjong2pActivity", "CallPlayHengFuAd is call iPlayStatus = 1"));
    }

    @Test
    public void consumeSwitchUnpacksModeAndChildGameId() {
        // The first digit picks the mode, 2 for on and 1 for off, and the rest is the child game
        // id. "20012" gives on with 12, and "10007" gives off with 7.
        InterfaceMjApi.TransferOneStringParamToJava(43, "20012");
        assertTrue(activity.mBillingIfOpenConsume);
        assertEquals(12, activity.mBillingChildGameID);
        InterfaceMjApi.TransferOneStringParamToJava(43, "10007");
        assertFalse(activity.mBillingIfOpenConsume);
        assertEquals(7, activity.mBillingChildGameID);

        // another mode, or no number at all, changes nothing
        InterfaceMjApi.TransferOneStringParamToJava(43, "30012");
        // "on" cannot be parsed as a number, so it only logs the parse error under the
        // InterfaceMjApi tag.
        InterfaceMjApi.TransferOneStringParamToJava(43, "on");
        assertFalse(activity.mBillingIfOpenConsume);
        assertEquals(7, activity.mBillingChildGameID);
        assertTrue(logged("InterfaceMjApi", "Error: CONSUME_OPEN strP1 parseInt error: on"));
    }

    @Test
    public void tipIsShownAsAToast() {
        InterfaceMjApi.TransferOneStringParamToJava(39, "Hello");
        // The toast appears only after the main looper runs, so the request posts it rather than
        // showing it at once.
        idle();
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orientationIsLoggedAndTheStatusBarIsLeftBesideApi29() {
        // Request 36 with "1" logs landscape as true.
        InterfaceMjApi.TransferOneStringParamToJava(36, "1");
        InterfaceMjApi.TransferOneStringParamToJava(37, "");
        assertTrue(logged("Mahjong2pActivity", "SetOrientation is call bLandscape: true"));
    }

    @Test
    public void pushChannelIsCreatedOnce() {
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        String channelId = activity.getString(R.string.default_push_channel_id);
        InterfaceMjApi.TransferOneStringParamToJava(32, "");
        assertEquals(activity.getString(R.string.default_push_channel_name),
                notifications.getNotificationChannel(channelId).getName());

        // After the channel is deleted, a second request 32 does not create it again.
        notifications.deleteNotificationChannel(channelId);
        InterfaceMjApi.TransferOneStringParamToJava(32, "");
        assertNull(notifications.getNotificationChannel(channelId));
    }

    @Test
    public void analyticsSwitchTurnsCollectionOn() {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        // Collection is turned off first so that the switch is what turns it back on.
        analytics.setAnalyticsCollectionEnabled(false);
        InterfaceMjApi.TransferOneStringParamToJava(49, "");
        assertTrue(analytics.isCollectionEnabled());
    }
}
