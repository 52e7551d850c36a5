package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ad SDK (no SDK here); see TTAdSdk. */
public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
