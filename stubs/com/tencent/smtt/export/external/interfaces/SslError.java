package com.tencent.smtt.export.external.interfaces;

/** Stand-in for the X5 WebView's certificate error, which the project only hands on. */
public interface SslError {
}
