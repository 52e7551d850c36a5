package com.tencent.smtt.export.external.interfaces;

/** Stand-in for the X5 WebView's certificate error: the platform error's reason. */
public interface SslError {
    int getPrimaryError();
}
