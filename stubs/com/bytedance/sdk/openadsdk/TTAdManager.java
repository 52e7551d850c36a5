package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle's ad manager (no SDK here): it hands out the ad loaders. */
public interface TTAdManager {
}
