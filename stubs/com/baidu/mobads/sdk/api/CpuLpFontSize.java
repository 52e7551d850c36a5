package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu content-feed font sizes (no SDK here). */
public enum CpuLpFontSize {
    REGULAR
}
