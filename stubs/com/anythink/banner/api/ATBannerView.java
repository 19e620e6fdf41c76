// Stand-in for the TopOn ad SDK's banner: a solid strip, 50dp high, with the word "Ad".
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATBannerView extends TextView {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF1565C0);
        setHeight((int) (50 * getResources().getDisplayMetrics().density));
        setOnClickListener(v -> listener.onBannerClicked(new ATAdInfo(placementId)));
        // A long press stands for the banner's close button.
        setOnLongClickListener(v -> {
            listener.onBannerClose(new ATAdInfo(placementId));
            return true;
        });
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /** After the load, the banner counts as shown only if it is on screen. */
    public void loadAd() {
        ATSDK.load(error -> {
            if (error != null) {
                listener.onBannerFailed(error);
                return;
            }
            listener.onBannerLoaded();
            if (isShown()) {
                listener.onBannerShow(new ATAdInfo(placementId));
            }
        });
    }
}
