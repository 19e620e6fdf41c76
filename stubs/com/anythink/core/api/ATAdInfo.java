// Stand-in for the TopOn ad SDK's ad information: one ad source, the stand-in itself, fills every placement.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    /**
     * These values are fixed in this stub; TopOn reports those of the ad source that filled.
     */
    public String getAdsourceId() {
        return "standin";
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public double getEcpm() {
        return 0;
    }

    public String getEcpmPrecision() {
        return "estimated";
    }

    public String getCurrency() {
        return "USD";
    }

    public String getTopOnPlacementId() {
        return placementId;
    }
}
