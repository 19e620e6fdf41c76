// Stand-in for the Cocos2d-x engine's activity: a plain game view, and no GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The game's view; no engine renders into it here.
        setContentView(new FrameLayout(this));
    }

    /** There is no GL thread here: the runnable runs on the UI thread. */
    public void runOnGLThread(Runnable runnable) {
        // Cocos2d-x instead queues the runnable on its GL view's render thread.
        runOnUiThread(runnable);
    }
}
