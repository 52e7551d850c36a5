package com.tencent.smtt.sdk;

/** Stand-in for the X5 WebView's value callback: the platform's. */
public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
