/*
 * Base draw-ad listener whose callbacks all do nothing by default, so subclasses override only the
 * events they need.
 */
package app.ads;

import ad.core.DrawAd;

public abstract class AdEventAdapter implements DrawAd.DrawAdListener {

    @Override
    public void onAdShow(String winPrice) {
        String ad = "onAdShow ecpm:" + winPrice;
    }

    @Override
    public void onAdClose(String winPrice) {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onError(int code, String message) {
        String err = "onError:[code=" + code + ",msg=" + message + "]";
    }
}
