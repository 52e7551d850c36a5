package com.bytedance.msdk.adapter.pangle;

/** Stand-in for the GroMore ad SDK (no SDK here); see GMMediationAdSdk. */
public class PangleNetworkRequestInfo {
    public final String appId;
    public final String adUnitId;

    public PangleNetworkRequestInfo(String appId, String adUnitId) {
        this.appId = appId;
        this.adUnitId = adUnitId;
    }
}
