// Stand-in for the Cocos2d-x engine's GL view (Cocos2dxGLSurfaceView). No renderer is set: the
// engine's renderer is native and not rebuilt.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private Cocos2dxActivity mCocosActivity;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public void SetCocosActivityToGL(Cocos2dxActivity activity) {
        mCocosActivity = activity;
    }

    /** Immersive full screen: status and navigation bars hidden until the user swipes them in. */
    public void hideSystemStatusUI() {
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
