package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/** Stand-in for GroMore's full-screen interstitial (no SDK here): shown, played, rewarded, closed. */
public class GMInterstitialFullAd extends TTLoadBase {
    private GMInterstitialFullAdListener listener;
    private boolean ready;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        answerLoad(() -> {
            ready = true;
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        }, callback::onInterstitialFullLoadFail);
    }

    public boolean isReady() {
        return ready;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        ready = false;
        // Show, video end, reward and close come in one posted batch here; the SDK spreads them
        // over playback and waits for the user's close.
        post(() -> {
            listener.onInterstitialFullShow();
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardItem());
            listener.onInterstitialFullClosed();
        });
    }
}
