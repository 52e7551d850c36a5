package com.tencent.smtt.sdk;

import android.net.Uri;

/** Stand-in for the X5 WebView's chrome client: progress and file choosing, given the X5 view. */
public class WebChromeClient {
    public void onProgressChanged(WebView view, int progress) {
    }

    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        return false;
    }

    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
    }

    /** What the page's file input asks for; the project reads none of it. */
    public static class FileChooserParams {
        FileChooserParams() {
        }
    }
}
