/*
 * Adapts a QfqVideoCallback to RewardAdCallback. onResponse passes the success flag and info to
 * QfqAdLoaderImpl.onCloseResponse together with the wrapped callback. A skipped video re-attaches
 * this forwarder through AdListenerUtils.attach.
 */
package app.video;

import app.ads.AdListenerUtils;
import app.ads.RewardAdCallback;

import host.client.shell.loader.QfqAdLoaderImpl;

import vch.qqf.common.loader.QfqAdLoader;

public final class VideoCloseForwarder implements RewardAdCallback {
    public VideoCloseForwarder(QfqAdLoader.QfqVideoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(boolean success, String info) {
        QfqAdLoaderImpl.onCloseResponse(callback, success, info);
    }

    @Override
    public  void onVideoSkip() {
        AdListenerUtils.attach(this);
    }


    public final QfqAdLoader.QfqVideoCallback callback;


}
