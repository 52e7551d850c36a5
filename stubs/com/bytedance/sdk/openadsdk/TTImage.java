package com.bytedance.sdk.openadsdk;

/** Stand-in for an image of a Pangle ad (no SDK here); the stand-in's ads carry none. */
public interface TTImage {
    boolean isValid();

    String getImageUrl();
}
