package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the Pangle ad SDK (no SDK here); see TTAdSdk. */
public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
