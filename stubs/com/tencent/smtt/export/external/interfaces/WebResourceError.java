package com.tencent.smtt.export.external.interfaces;

/** Stand-in for the X5 WebView's load error: the platform error's code. */
public interface WebResourceError {
    int getErrorCode();
}
