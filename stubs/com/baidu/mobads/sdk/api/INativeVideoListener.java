package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu native video player's events (no SDK here). */
public interface INativeVideoListener {
    void onRenderingStart();

    void onPause();

    void onResume();

    void onCompletion();

    void onError();
}
