package com.tencent.smtt.sdk;

/** Stand-in for the X5 WebView's download listener: the platform's. */
public interface DownloadListener extends android.webkit.DownloadListener {
}
