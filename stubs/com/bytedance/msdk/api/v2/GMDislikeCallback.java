package com.bytedance.msdk.api.v2;

/** Stand-in for the GroMore ad SDK (no SDK here); see GMMediationAdSdk. */
public interface GMDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();

    void onShow();
}
