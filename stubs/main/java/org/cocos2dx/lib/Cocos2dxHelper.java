// Stand-in for the Cocos2d-x engine's helper (Cocos2dxHelper): only the writable path, which is
// the activity's files folder.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    private static String sWritablePath = "";

    static void init(Activity activity) {
        sWritablePath = activity.getFilesDir().getAbsolutePath();
    }

    public static String getCocos2dxWritablePath() {
        return sWritablePath;
    }
}
