// Stand-in for the TopOn ad SDK: what its interstitial and rewarded video share. A show plays through at once, with no screen of its own.
package com.anythink.core.api;

import android.app.Activity;

public abstract class ATFullScreenAd {
    private final String placementId;
    private boolean ready;

    protected ATFullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    protected abstract void loaded(AdError error);

    protected abstract void played(ATAdInfo info);

    public void load() {
        ATSDK.load(error -> {
            ready = error == null;
            loaded(error);
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /** Plays a ready ad, which is then no longer ready; an ad that is not ready is not shown. */
    public void show(Activity activity) {
        if (ready) {
            ready = false;
            played(new ATAdInfo(placementId));
        }
    }
}
