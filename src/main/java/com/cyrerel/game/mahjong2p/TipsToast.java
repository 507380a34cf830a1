/*
 * Shows the given text as a short toast over the given activity; the tip test runs the main looper
 * before reading it.
 */
package com.cyrerel.game.mahjong2p;

import android.app.Activity;
import android.widget.Toast;

/**
 * Tips for the player.
 */
class TipsToast {
    /** Shows the text to the player as a toast. */
    static void show(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
