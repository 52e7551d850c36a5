package com.bytedance.msdk.adapter.pangle;

/** Stand-in for GroMore's Pangle request details (no SDK here; the stand-in loads from no network). */
public class PangleNetworkRequestInfo {
    public PangleNetworkRequestInfo(String appId, String adUnitId) {
    }
}
