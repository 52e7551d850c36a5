/*
 * Holds the five strings it is built with, and each getter hands back its own one unchanged.
 */
package com.bytedance.msdk.api;

/** Stand-in for GroMore's price record of a shown ad (no SDK here): the values it was built with. */
public class GMAdEcpmInfo {
    private final String adNetworkPlatformName;
    private final String customAdNetworkPlatformName;
    private final String adNetworkRitId;
    private final String preEcpm;
    private final String requestId;

    public GMAdEcpmInfo(String adNetworkPlatformName, String customAdNetworkPlatformName, String adNetworkRitId,
                        String preEcpm, String requestId) {
        this.adNetworkPlatformName = adNetworkPlatformName;
        this.customAdNetworkPlatformName = customAdNetworkPlatformName;
        this.adNetworkRitId = adNetworkRitId;
        this.preEcpm = preEcpm;
        this.requestId = requestId;
    }

    public String getAdNetworkPlatformName() { return adNetworkPlatformName; }

    public String getCustomAdNetworkPlatformName() { return customAdNetworkPlatformName; }

    public String getAdNetworkRitId() { return adNetworkRitId; }

    public String getPreEcpm() { return preEcpm; }

    public String getRequestId() { return requestId; }
}
