/*
 * Interstitial listener that forwards each callback to a wrapped AdListenerBase, skipping the call
 * when none was supplied.
 */
package app.ads;

import ad.core.InterstitialAd;

public class AdListenerWrapper implements InterstitialAd.InterstitialListener {

    public final AdListenerBase listener;

    /**
     * A null listener is allowed; every forwarding method checks for it, so callbacks then become
     * no-ops.
     */
    public AdListenerWrapper(AdListenerBase listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (null != listener)
            listener.onError(errorCode, errorMessage);
    }
}
