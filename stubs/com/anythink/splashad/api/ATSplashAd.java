// Stand-in for the TopOn ad SDK's splash: a solid block with the word "Ad", dismissed 5 seconds after its show.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

import java.util.Map;

public class ATSplashAd {
    private static final long SHOW_MILLIS = 5000;
    private final String placementId;
    private final ATSplashAdListener listener;
    private Map<String, Object> localExtra;
    private boolean ready;
    private boolean destroyed;

    /**
     * This stub ignores fetchTimeout and requestInfo; TopOn uses fetchTimeout to limit how long
     * the load may take.
     */
    public ATSplashAd(Context context, String placementId, Object requestInfo, ATSplashAdListener listener, int fetchTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void checkSplashDefaultConfigList(Context context, String placementId, Object requestInfo) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public boolean isAdReady() {
        return ready;
    }

    /** A destroyed splash hears nothing more from its load. */
    public void loadAd() {
        ATSDK.load(error -> {
            if (destroyed) {
                return;
            }
            if (error != null) {
                listener.onNoAdError(error);
                return;
            }
            ready = true;
            listener.onAdLoaded();
        });
    }

    /** Adds the ad beneath the container's own views, sized by the local extras key_width and key_height. */
    public void show(Activity activity, ViewGroup container) {
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId);
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF2E7D32);
        ad.setOnClickListener(v -> listener.onAdClick(info));
        container.addView(ad, 0, new FrameLayout.LayoutParams((Integer) localExtra.get("key_width"), (Integer) localExtra.get("key_height"), Gravity.CENTER));
        listener.onAdShow(info);
        ad.postDelayed(() -> {
            if (!destroyed) {
                listener.onAdDismiss(info);
            }
        }, SHOW_MILLIS);
    }

    public void onDestory() {
        destroyed = true;
    }
}
