package com.tencent.smtt.export.external.interfaces;

/** Stand-in for the X5 WebView's certificate-error handler: the platform handler's refusal. */
public interface SslErrorHandler {
    void cancel();
}
