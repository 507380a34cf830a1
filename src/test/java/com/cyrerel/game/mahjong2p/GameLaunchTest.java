/*
 * Checks what the activity does on a normal launch and across its life cycle: the game view and
 * its GL config, the full-screen window flags, billing, consent and ad start-up, a second instance
 * that is not the task root, and the pause, resume and destroy hooks. Each test uses the activity
 * GameTestBase has already started and idled.
 */
package com.cyrerel.game.mahjong2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class GameLaunchTest extends GameTestBase {
    @Test
    public void launchShowsTheGameViewAndStartsBillingConsentAndAds() {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(view instanceof Cocos2dxGLSurfaceView);
        Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
        String[] sizes = {"mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize"};
        // RGB 5-6-5 with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer, read from
        // the view's chooser by reflection.
        int[] expected = {5, 6, 5, 0, 16, 8};
        for (int i = 0; i < sizes.length; i++) {
            assertEquals(sizes[i], expected[i], (int) ReflectionHelpers.getField(chooser, sizes[i]));
        }
        int bars = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // Masking with the two flags checks only that both are set and ignores any other
        // visibility bits.
        assertEquals(bars, view.getSystemUiVisibility() & bars);

        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        assertTrue((attributes.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, attributes.layoutInDisplayCutoutMode);

        // the bridge reaches this activity
        InterfaceMjApi.TransferOneStringParamToJava(43, "20000");
        assertTrue(activity.mBillingIfOpenConsume);

        assertTrue(activity.mBillingManager.GetServiceConnected());
        // 0 is the billing library's OK response code, so setup succeeded during launch.
        assertEquals(0, activity.mBillingManager.getBillingClientResponseCode());

        // consent answered, so the ad SDK started; the ad id fetch never began, so native waits 4 s
        assertTrue(activity.bAdWhetherInitRes);
        assertEquals(0, InterfaceMjApi.GetAdSystemInitStatus(0, ""));
        advanceSeconds(4);
        assertEquals(1, InterfaceMjApi.GetAdSystemInitStatus(0, ""));
    }

    @Test
    public void secondCopyOverTheRunningGameFinishesAtOnce() {
        ActivityController<Mahjong2pActivity> second = Robolectric.buildActivity(Mahjong2pActivity.class);
        // A copy that is not the task root finishes during create, before it makes a billing
        // manager.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.create();
        assertTrue(second.get().isFinishing());
        assertNull(second.get().mBillingManager);
    }

    @Test
    public void pauseMarksBackgroundResumeClearsItAndCloseEndsBilling() {
        controller.pause();
        assertTrue(activity.GetMainActInBackground());
        controller.resume();
        assertFalse(activity.GetMainActInBackground());

        // The manager is kept in a local so its connection can be checked on the same object after
        // destroy.
        BillingManager billing = activity.mBillingManager;
        controller.pause().stop().destroy();
        assertFalse(billing.GetServiceConnected());
    }
}
