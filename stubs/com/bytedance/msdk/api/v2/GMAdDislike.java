package com.bytedance.msdk.api.v2;

/** Stand-in for GroMore's dislike dialog (no SDK here): showing it reports that it shows. */
public class GMAdDislike {
    private GMDislikeCallback callback;

    public void showDislikeDialog() {
        if (callback != null) callback.onShow();
    }

    public void setDislikeCallback(GMDislikeCallback callback) {
        this.callback = callback;
    }
}
