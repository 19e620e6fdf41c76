// Stand-in for the TopOn ad SDK's interstitial.
package com.anythink.interstitial.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFullScreenAd;
import com.anythink.core.api.AdError;

public class ATInterstitial extends ATFullScreenAd {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    protected void loaded(AdError error) {
        if (error != null) {
            listener.onInterstitialAdLoadFail(error);
        } else {
            listener.onInterstitialAdLoaded();
        }
    }

    @Override
    protected void played(ATAdInfo info) {
        // Close follows show at once, unlike the SDK, where the user closes it.
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdClose(info);
    }
}
