/*
 * Adapts video ad events for a WebBridge. The final outcome goes back through the bridge's
 * notifyVideoResult to the page, while skip, bar-click and show events are handed to VideoAdUtils
 * together with this listener.
 */
package app.jsbridge;

import app.ads.listener.VideoAdListener;
import app.ads.listener.VideoAdUtils;

public final class BridgeEventListener implements VideoAdListener {
    public final WebBridge bridge;

    public BridgeEventListener(WebBridge b) {
        this.bridge = b;
    }

    @Override
    public final void onResponse(boolean success, String msg) {
        bridge.notifyVideoResult(success, msg);
    }

    @Override
    public void onVideoSkip() {
        VideoAdUtils.notifyVideoSkip(this);
    }

    @Override
    public void onAdVideoBarClick() {
        VideoAdUtils.notifyVideoBarClick(this);
    }

    @Override
    public void onVideoShow(String posId) {
        VideoAdUtils.notifyVideoShow(this, posId);
    }

}
