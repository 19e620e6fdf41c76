// Stand-in for the TopOn ad SDK's rewarded video: a show plays through and rewards at once.
package com.anythink.rewardvideo.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFullScreenAd;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd extends ATFullScreenAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void loaded(AdError error) {
        if (error != null) {
            listener.onRewardedVideoAdFailed(error);
        } else {
            listener.onRewardedVideoAdLoaded();
        }
    }

    @Override
    protected void played(ATAdInfo info) {
        // Start, reward, end and close fire at once; the SDK spreads them over real playback and
        // closing.
        listener.onRewardedVideoAdPlayStart(info);
        listener.onReward(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
