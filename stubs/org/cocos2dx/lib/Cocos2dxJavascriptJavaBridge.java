// Stand-in for the Cocos2d-x engine's script bridge: no script engine runs here.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    /** Logs the script under this class's name: that log is what the game received. */
    public static void evalString(String script) {
        // Cocos2d-x evaluates the script natively in its script engine.
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
