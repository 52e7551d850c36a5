/*
 * Base interstitial listener with no-op callbacks, so a subclass can override just the
 * interstitial events it cares about.
 */
package app.ads;

import ad.core.InterstitialAd;

public abstract class AdListenerBase implements InterstitialAd.InterstitialListener {
    private static final            String TAG               = "QfqAdListener";

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        String log = "onError:[code=" + errorCode + ", msg=" + errorMessage + "]";
    }
}
