/*
 * Connects a Cocos2d-x activity to the AnyThink ad SDK and manages four ad kinds: a bottom banner,
 * an interstitial, a rewarded video and a splash. The constructor must run first, because it
 * starts the SDK, measures the display and builds the bottom container that the banner code adds
 * to; it then preloads every kind. Each public show method calls the matching init method with
 * show set to true, so each kind keeps one lazily created ad object. Each init call either shows a
 * ready ad or starts a load. Listeners report shows and clicks to ReYunTracking and reload after a
 * close, and the reward outcomes go to Jsni.java2JsEvent as event names.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.bkb.zzds.R;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class TopOn {
    /**
     * The app pair goes to ATSDK.init, and each placement ID is bound to its ad object once, when
     * that object is first created.
     */
    private final String appId = "YOUR_TOPON_APP_ID";
    private final String appKey = "YOUR_TOPON_APP_KEY";
    private final String bannerId = "YOUR_BANNER_PLACEMENT_ID";
    private final String interstitialId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    private final String rewardId = "YOUR_REWARD_PLACEMENT_ID";
    private final String splashId = "YOUR_SPLASH_PLACEMENT_ID";
    private final String TAG = "TopOn";
    private Cocos2dxActivity activity;
    /**
     * Full-width container anchored to the bottom that holds the banner; show and hide toggle this
     * container's visibility, not the banner view's.
     */
    private FrameLayout mExpressContainer;
    /**
     * The display size in pixels is measured once in the constructor and is used only as the
     * splash local extras.
     */
    private int expressViewWidth;
    private int expressViewHeight;
    private ATBannerView mBannerView;
    private ATInterstitial mInterstitialAd;
    private ATRewardVideoAd mRewardVideoAd;
    private ATSplashAd splashAd;
    private FrameLayout mSplashContainer;
    private final boolean countDownSplash = false;
    private View splashView;
    private View bannerView;
    public TopOn(Cocos2dxActivity activity) {
        this.activity = activity;
        // The SDK is initialised before any ad object below is constructed.
        ATSDK.init(activity, appId, appKey);
        ATSDK.setNetworkLogDebug(true);

        // These are the full display metrics: on a 1080 by 2340 portrait screen they give
        // expressViewWidth 1080 and expressViewHeight 2340.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        expressViewWidth = dm.widthPixels;
        expressViewHeight = dm.heightPixels;

        mExpressContainer = new FrameLayout(activity);
        // A width of MATCH_PARENT and a height of WRAP_CONTENT, with bottom gravity, make the
        // container hug the bottom edge at the banner's own height.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // addContentView layers the container over the existing game view instead of replacing it.
        activity.addContentView(mExpressContainer,lp);

        // Banner, interstitial and reward only preload here; the splash is the one kind asked to
        // show at startup.
        initBannerAd(false);
        initInterstitialAd(false);
        initRewardAd(false);
        initSplashAd(true);
    }

    /**
     * Builds the banner once. Every call, including showBannerAd, then puts back a view that a
     * close detached, shows or hides the bottom container as asked and runs loadAd again on the
     * same view.
     */
    public void initBannerAd(boolean show) {
        if(mBannerView == null) {
            mBannerView = new ATBannerView(activity);
            mBannerView.setPlacementId(bannerId);        //Set the AdUnit ID of BannerAd
            mExpressContainer.addView(mBannerView);

            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            // The banner is sized to the display width from resources, with its height left to its
            // content.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            mBannerView.setLayoutParams(lp);

            mBannerView.setBannerAdListener(new ATBannerListener() {

                @Override
                public void onBannerLoaded() {
                    Log.i(TAG, "onBannerLoaded:");
                }

                @Override
                public void onBannerFailed(AdError adError) {
                    Log.i(TAG, "onBannerFailed:" + adError.getFullErrorInfo());
                }

                @Override
                public void onBannerClicked(ATAdInfo aTAdInfo) {
                    // Clicks are reported with the ad source ID and the placement ID.
                    ReYunTracking.setAdClick(aTAdInfo.getAdsourceId(), aTAdInfo.getTopOnPlacementId());
                }

                @Override
                public void onBannerShow(ATAdInfo aTAdInfo) {
                    aTAdInfo.getAdsourceId();
                    aTAdInfo.getNetworkFirmId();
                    aTAdInfo.getNetworkPlacementId();
                    aTAdInfo.getEcpm();
                    aTAdInfo.getEcpmPrecision();
                    aTAdInfo.getCurrency();
                    // Only the source ID, the placement ID and the constant "1" reach the show
                    // report.
                    ReYunTracking.setAdShow(aTAdInfo.getAdsourceId(), aTAdInfo.getTopOnPlacementId(), "1");
                }

                @Override
                public void onBannerClose(ATAdInfo aTAdInfo) {
                    // Close detaches the view but keeps mBannerView, so initBannerAd adds the same
                    // view back rather than creating another.
                    if (mBannerView != null && mBannerView.getParent() != null) {
                        ((ViewGroup)mBannerView.getParent()).removeView(mBannerView);
                    }
                }

                @Override
                public void onBannerAutoRefreshed(ATAdInfo aTAdInfo) {

                }

                @Override
                public void onBannerAutoRefreshFail(AdError adError) {
                    Log.i(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
                }
            });

        }
        // On the first call the view was just added above, so this branch only runs after
        // onBannerClose has detached it.
        if (mBannerView.getParent() == null) {
            mExpressContainer.addView(mBannerView);
        }
        // With show set to false, the load below still runs, so the banner is fetched while its
        // container is gone.
        mExpressContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        // Every call requests a new load on the same view, even when a banner is already on
        // screen.
        mBannerView.loadAd();
    }

    public void showBannerAd() {
        initBannerAd(true);
    }

    public void hideBannerAd() {
        // Only the container is hidden; the banner stays attached, and a later showBannerAd makes
        // it visible and loads again.
        mExpressContainer.setVisibility(View.GONE);
    }

    /**
     * Creates the interstitial once. If an ad is ready it is shown when asked; otherwise a load
     * starts, and a caller asking to show gets nothing and no event.
     */
    public void initInterstitialAd(boolean show) {
        if(mInterstitialAd == null) {
            mInterstitialAd = new ATInterstitial(activity, interstitialId);
            mInterstitialAd.setAdListener(new ATInterstitialListener() {

                @Override
                public void onInterstitialAdLoaded() {
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    Log.i(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo aTAdInfo) {
                    ReYunTracking.setAdClick(aTAdInfo.getAdsourceId(), aTAdInfo.getTopOnPlacementId());
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo aTAdInfo) {
                    aTAdInfo.getAdsourceId();
                    aTAdInfo.getNetworkFirmId();
                    aTAdInfo.getNetworkPlacementId();
                    aTAdInfo.getEcpm();
                    aTAdInfo.getEcpmPrecision();
                    aTAdInfo.getCurrency();

                    ReYunTracking.setAdShow(aTAdInfo.getAdsourceId(), aTAdInfo.getTopOnPlacementId(), "1");
                    Log.v(null, "ReYunTracking.setAdShow");
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo aTAdInfo) {
                    // Reloading right after a close means the next showInterstitialAd usually
                    // finds an ad ready.
                    mInterstitialAd.load();
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo aTAdInfo) {
                    Log.v(null, "onInterstitialAdVideoStart");
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo aTAdInfo) {

                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    Log.i(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
                }

            });
        }

        if (mInterstitialAd.isAdReady()) {
            if (show) {
                mInterstitialAd.show(activity);
            } else {
                Log.v(TAG,"ad is ready");
            }

        } else{
            mInterstitialAd.load();
            Log.v(TAG,"mInterstitialAd is NOT ready");
        }


    }

    /**
     * Full-screen video calls are routed to the interstitial placement and have no object of their
     * own.
     */
    public void initFullScreenVideoAd(boolean show) {
        initInterstitialAd(show);
    }

    public void showFullScreenVideoAd() {
        showInterstitialAd();
    }

    public void showInterstitialAd() {
        initInterstitialAd(true);
    }

    public void hideFullScreenVideoAd() {

    }

    /**
     * Creates the rewarded video object once, then shows a ready ad or starts a load. Results
     * reach the game only through the Jsni events below.
     */
    public void initRewardAd(boolean show) {
        if(mRewardVideoAd == null) {
            mRewardVideoAd = new ATRewardVideoAd(activity, rewardId);
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {

                @Override
                public void onRewardedVideoAdLoaded() {
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    Log.i(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                    // This one error code is reported to the game as playADSuccess; other load
                    // failures are only logged.
                    if(adError.getCode().equals("4004")) {
                        Jsni.java2JsEvent("playADSuccess");
                    }
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo aTAdInfo) {
                    aTAdInfo.getAdsourceId();
                    aTAdInfo.getNetworkFirmId();
                    aTAdInfo.getNetworkPlacementId();
                    aTAdInfo.getEcpm();
                    aTAdInfo.getEcpmPrecision();
                    aTAdInfo.getCurrency();

                    ReYunTracking.setAdShow(aTAdInfo.getAdsourceId(), aTAdInfo.getTopOnPlacementId(), "1");
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo aTAdInfo) {
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo aTAdInfo) {
                    Log.i(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
                    // A playback failure tells the game it failed and starts a fresh load, so a
                    // retry can succeed.
                    Jsni.java2JsEvent("playADFailed");
                    mRewardVideoAd.load();
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo aTAdInfo) {
                    // The success event comes from onReward, not from the close, so closing early
                    // sends nothing.
                    mRewardVideoAd.load();
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo aTAdInfo) {
                    ReYunTracking.setAdClick(aTAdInfo.getAdsourceId(), aTAdInfo.getTopOnPlacementId());
                }

                @Override
                public void onReward(ATAdInfo aTAdInfo) {
                    Jsni.java2JsEvent("playADSuccess");
                }


            });
        }
        if (mRewardVideoAd.isAdReady()) {// ad source is loaded, could show
            if (show) {
                mRewardVideoAd.show(activity);
            } else {
                Log.v(TAG,"ad is ready");
            }
        } else{
            // When the ad is not ready and show is true, playADFailed is sent at once while the
            // load runs, so the game must retry on its own.
            mRewardVideoAd.load();// ad source is NOT loaded yet, reload one
            if (show) {
                Jsni.java2JsEvent("playADFailed");
            }
        }
    }

    public void showRewardAd() {
        initRewardAd(true);
    }

    public void hideRewardAd() {

    }

    /**
     * Builds a splash only while splashAd is null, so repeated calls do nothing until hideSplashAd
     * clears it.
     */
    public void initSplashAd(boolean show) {
        if (splashAd == null) {
            if(mSplashContainer == null) {
                // mSplashContainer is never set back to null, so the layout is inflated and added
                // to the activity only once.
                mSplashContainer = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.topon_splash, null);
                View tv = mSplashContainer.findViewById(R.id.toponTextView);
                // Tapping the text view in the splash layout ends the splash early through
                // hideSplashAd.
                tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        hideSplashAd();
                    }
                });
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                activity.addContentView(mSplashContainer, lp);
            }

            splashAd = new ATSplashAd(activity, splashId, null, new ATSplashAdListener() {

                @Override
                public void onAdLoaded() {
                    // When the ad loads, it is shown straight away into the full-screen container.
                    splashAd.show(activity, mSplashContainer);
                }

                @Override
                public void onNoAdError(AdError adError) {
                    Log.i(TAG, adError.getPlatformMSG());
                    Log.i(TAG, adError.getCode());
                    Log.i(TAG, adError.getDesc());
                    // With no ad, the splash is torn down so that a later showSplashAd can build a
                    // new one.
                    hideSplashAd();
                }

                @Override
                public void onAdShow(ATAdInfo entity) {
                    // splash ad showing
                    ReYunTracking.setAdShow(entity.getAdsourceId(), entity.getTopOnPlacementId(), "1");
                }

                @Override
                public void onAdClick(ATAdInfo entity) {
                    // splash ad has been clicked

                    ReYunTracking.setAdClick(entity.getAdsourceId(), entity.getTopOnPlacementId());
                }

                @Override
                public void onAdDismiss(ATAdInfo entity) {
                    // Dismissal takes the same path as the skip tap and the no-ad case, so every
                    // exit clears the splash.
                    hideSplashAd();
                }

            }, 5000);

            // Set local extra
            Map<String, Object> localExtra = new HashMap<>();
            // The display's size in pixels, measured in the constructor.
            localExtra.put("key_width", expressViewWidth);
            localExtra.put("key_height", expressViewHeight);
            // The extras are set before the ready check and loadAd below.
            splashAd.setLocalExtra(localExtra);

            // A ready ad is shown now; otherwise loadAd runs and onAdLoaded shows the ad when it
            // arrives.
            if (splashAd.isAdReady()) {
                // splash config is ready, you could show a splash ad now
                Log.i(TAG, "SplashAd is ready to show.");
                splashAd.show(activity, mSplashContainer);
            } else {
                Log.i(TAG, "SplashAd isn't ready to show, start to request.");
                splashAd.loadAd();
            }

            ATSplashAd.checkSplashDefaultConfigList(activity, splashId, null);
        }
    }

    public void showSplashAd() {
        initSplashAd(true);
    }

    /**
     * Both steps check for null first, so a dismiss that follows a tap, or repeated calls, do no
     * harm.
     */
    public void hideSplashAd() {
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        if (splashAd != null) {
            // Destroying the ad and nulling the field lets the null check in initSplashAd build a
            // fresh ATSplashAd next time.
            splashAd.onDestory();
            splashAd = null;
        }
    }
}
