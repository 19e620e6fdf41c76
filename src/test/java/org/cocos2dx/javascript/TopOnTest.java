/*
 * Robolectric tests that drive the ads end to end through AppActivity and Jsni, on top of the stub
 * ad SDK. Each test starts the activity, calls Jsni, then idles the main looper so that the queued
 * UI work and the stub's posted load results run. Results are read from the log: the script-bridge
 * stub logs every event sent to the game, and the ReYunTracking stub logs every tracked show and
 * click. ATSDK.loadErrorCode is a static field shared by all tests, so it is reset before each
 * one.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATSDK;
import com.bkb.zzds.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TopOnTest {
    private static final String SUCCESS = "cc.game.emit('playADSuccess')";
    private static final String FAILED = "cc.game.emit('playADFailed')";

    private AppActivity activity;

    @Before
    public void noLoadError() {
        ATSDK.loadErrorCode = null;
    }

    private void start() {
        // setup() runs create, start and resume, so AppActivity has already called Jsni.init
        // before a test touches Jsni.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Runs what the UI thread has queued, as it would between the game's calls. */
    private static void idle() {
        // Only tasks that are already due run here; the splash's timed dismissal needs idleFor, as
        // in the second test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> game() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    private static long tracked(String event, String placementId) {
        // ReYunTracking logs "setAdShow <source> <placement> <count>", so the prefix picks the
        // event and the id must follow a space, as every field in that line does.
        return logs("ReYunTracking").stream().filter(m -> m.startsWith(event) && m.contains(" " + placementId)).count();
    }

    private ViewGroup content() {
        // The tests index its children: child 1 holds the banner and child 2 is the splash
        // container, as the assertions below read them.
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void startShowsSplashUntilSkipTapped() {
        start();
        View skip = activity.findViewById(R.id.toponTextView);
        ViewGroup splash = (ViewGroup) skip.getParent();
        // The container holds the ad, which ATSplashAd.show inserts at index 0, and the skip view
        // above it; the key_width and key_height extras stretch the ad over the whole display.
        assertEquals(2, splash.getChildCount());
        View ad = splash.getChildAt(0);
        assertTrue(ad.isShown());
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        assertEquals(dm.widthPixels, ad.getLayoutParams().width);
        assertEquals(dm.heightPixels, ad.getLayoutParams().height);
        assertEquals(1, tracked("setAdShow", "YOUR_SPLASH_PLACEMENT_ID"));
        ad.performClick();
        assertEquals(1, tracked("setAdClick", "YOUR_SPLASH_PLACEMENT_ID"));

        skip.performClick();
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void splashShowsAgainAndEndsOnDismissOrRepeatedHide() {
        start();
        ViewGroup splash = (ViewGroup) activity.findViewById(R.id.toponTextView).getParent();
        Jsni.hideSplashAd();
        Jsni.hideSplashAd();
        idle();
        assertEquals(0, splash.getChildCount());

        Jsni.showSplashAd();
        idle();
        assertEquals(1, splash.getChildCount());
        assertEquals(2, tracked("setAdShow", "YOUR_SPLASH_PLACEMENT_ID"));
        // Advancing the clock past the stub's SHOW_MILLIS of 5000 fires the posted onAdDismiss,
        // which empties the container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void bannerShowsOnlyWhenAskedAndIsTracked() {
        start();
        // The banner exists before anyone asks for it but is not shown, so the stub's load reports
        // no onBannerShow and nothing is tracked.
        ViewGroup bottom = (ViewGroup) content().getChildAt(1);
        View banner = bottom.getChildAt(0);
        assertFalse(banner.isShown());
        assertEquals(0, tracked("setAdShow", "YOUR_BANNER_PLACEMENT_ID"));

        Jsni.showBannerAd();
        idle();
        assertTrue(banner.isShown());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, banner.getWidth());
        assertEquals(1, tracked("setAdShow", "YOUR_BANNER_PLACEMENT_ID"));
        banner.performClick();
        assertEquals(1, tracked("setAdClick", "YOUR_BANNER_PLACEMENT_ID"));

        Jsni.hideBannerAd();
        idle();
        assertFalse(banner.isShown());

        Jsni.showBannerAd();
        idle();
        banner.performLongClick();
        assertNull(banner.getParent());

        // After the long-press close detached it, the same banner is attached again; each of the
        // three showBannerAd calls is tracked once.
        Jsni.showBannerAd();
        idle();
        assertTrue(banner.isShown());
        assertEquals(3, tracked("setAdShow", "YOUR_BANNER_PLACEMENT_ID"));
    }

    @Test
    public void interstitialShowsWhenReadyAndReloadsOnClose() {
        start();
        Jsni.showInterstitialAd();
        idle();
        assertEquals(1, tracked("setAdShow", "YOUR_INTERSTITIAL_PLACEMENT_ID"));
        // The first show left the ad not ready, so this second tracked show depends on the load
        // that follows the close; full-screen video uses the interstitial placement too.
        Jsni.showFullScreenVideoAd();
        idle();
        assertEquals(2, tracked("setAdShow", "YOUR_INTERSTITIAL_PLACEMENT_ID"));
        assertEquals(Collections.emptyList(), game());
    }

    @Test
    public void interstitialNotLoadedSendsNothing() {
        ATSDK.loadErrorCode = "2001";
        start();
        Jsni.showInterstitialAd();
        idle();
        assertEquals(0, tracked("setAdShow", "YOUR_INTERSTITIAL_PLACEMENT_ID"));
        assertEquals(Collections.emptyList(), game());
    }

    @Test
    public void rewardShownWhenReadyGivesSuccess() {
        start();
        Jsni.showRewardAd();
        idle();
        // There is one playADSuccess per rewarded show, and the second works only because the ad
        // was loaded again before it.
        assertEquals(Arrays.asList(SUCCESS), game());
        assertEquals(1, tracked("setAdShow", "YOUR_REWARD_PLACEMENT_ID"));
        Jsni.showRewardAd();
        idle();
        assertEquals(Arrays.asList(SUCCESS, SUCCESS), game());
    }

    @Test
    public void rewardNotLoadedFailsAtOnceAndCode4004Succeeds() {
        ATSDK.loadErrorCode = "2001";
        start();
        ViewGroup splash = (ViewGroup) content().getChildAt(2);
        assertEquals(0, splash.getChildCount());
        Jsni.showRewardAd();
        idle();
        assertEquals(Arrays.asList(FAILED), game());

        // The ad is still not ready, so this request fails at once too; the load that finishes
        // during idle then fails with 4004, and that code is answered with playADSuccess.
        ATSDK.loadErrorCode = "4004";
        Jsni.showRewardAd();
        idle();
        assertEquals(Arrays.asList(FAILED, FAILED, SUCCESS), game());
    }
}
