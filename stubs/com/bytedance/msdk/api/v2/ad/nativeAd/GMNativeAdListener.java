package com.bytedance.msdk.api.v2.ad.nativeAd;

/** Stand-in for the GroMore ad SDK (no SDK here); see GMMediationAdSdk. */
public interface GMNativeAdListener {
    void onAdClick();

    void onAdShow();
}
