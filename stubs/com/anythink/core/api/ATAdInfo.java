package com.anythink.core.api;

/** Stand-in for the TopOn ad SDK (no SDK here). */
public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getShowId() {
        return placementId + "-show";
    }

    public double getEcpm() {
        // Always 0 here, where the SDK gives the shown ad's eCPM.
        return 0;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }
}
