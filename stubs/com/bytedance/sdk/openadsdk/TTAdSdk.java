package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle's SDK entry: one ad manager for the process. */
public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager() {
    };

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
