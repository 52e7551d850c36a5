package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ad SDK (no SDK here); see TTAdSdk. */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onShow();

        void onCancel();
    }
}
