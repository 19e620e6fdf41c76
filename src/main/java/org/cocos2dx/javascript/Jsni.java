/*
 * Lets the game's scripts reach the ads. The activity and TopOn are kept in static fields set once
 * by init, which must run before any other method because every method uses them. Each ad method
 * queues the matching TopOn call on the UI thread, and java2JsEvent sends an event name back into
 * the scripts.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The bridge to the game's scripts. They call the static methods below through the engine's
 * reflection, on its GL thread; each ad call runs on the UI thread.
 */
public class Jsni {
    private static Cocos2dxActivity activity;
    private static TopOn topOn;

    public static void init(Cocos2dxActivity activity, TopOn topOn) {
        Jsni.activity = activity;
        Jsni.topOn = topOn;
    }

    /**
     * Emits the event to the game's scripts as cc.game.emit, on the engine's GL thread.
     */
    public static void java2JsEvent(final String event) {
        // For the event playADSuccess the script run is cc.game.emit('playADSuccess'), which is
        // the exact text TopOnTest compares against.
        activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit('" + event + "')"));
    }

    public static void showBannerAd() {
        // The method reference reads the topOn field here, on the calling thread, and throws at
        // once if init has not run; the UI thread calls it later.
        activity.runOnUiThread(topOn::showBannerAd);
    }

    public static void hideBannerAd() {
        activity.runOnUiThread(topOn::hideBannerAd);
    }

    public static void showInterstitialAd() {
        activity.runOnUiThread(topOn::showInterstitialAd);
    }

    public static void showFullScreenVideoAd() {
        activity.runOnUiThread(topOn::showFullScreenVideoAd);
    }

    public static void showRewardAd() {
        activity.runOnUiThread(topOn::showRewardAd);
    }

    public static void showSplashAd() {
        activity.runOnUiThread(topOn::showSplashAd);
    }

    public static void hideSplashAd() {
        activity.runOnUiThread(topOn::hideSplashAd);
    }
}
