/*
 * Answers the pages' ad requests by handing each AdRequest's activity and slot id to AdDispatcher:
 * interstitials go through loadInteractionAdWithCallback, and rewarded and full-screen videos
 * through their by-id loaders. The dispatcher's callbacks are turned into calls on the caller's
 * listener, so the caller learns the outcome only through onResponse and never through a return
 * value.
 */
package app.ad.impl;

import ad.core.FullScreenAd;
import app.ads.RewardAdCallback;
import app.ads.listener.AdListener;
import app.ads.listener.VideoAdListener;
import app.ads3.AdRequest;
import app.service.PushService;
import app.service.PushServiceKt;
import client.module.ad.dispatch.AdDispatcher;

/**
 * Shows the ads that the pages and the splash ask for by ad unit: an interstitial, a rewarded
 * video or a full-screen video, reporting to the caller's listener.
 */
public class VideoAdProvider implements PushService {
    @Override
    public String getName() {
        return PushServiceKt.getClassName(this);
    }

    @Override
    public void loadAd(AdRequest adRequest, AdListener adListener) {
        // The caller's onResponse is the final answer: false right after an error, and true only
        // when the shown ad is dismissed, so a caller waiting on it hears nothing between show and
        // dismiss.
        AdDispatcher.loadInteractionAdWithCallback(adRequest.getActivity(), 0, adRequest.getSlotId(), false, new FullScreenAd.FullScreenListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                adListener.onError(errorCode, errorMessage);
                adListener.onResponse(false);
            }

            @Override
            public void onAdShow() {
                adListener.onAdShow();
            }

            @Override
            public void onAdClicked() {
                adListener.onAdClicked();
            }

            @Override
            public void onDismiss() {
                adListener.onResponse(true);
            }
        });
    }

    @Override
    public void loadVideoAd(AdRequest adRequest, VideoAdListener videoAdListener) {
        // Both video paths share forward, so a rewarded video and a full-screen video report to
        // the VideoAdListener in the same way.
        AdDispatcher.loadRewardedVideoById(adRequest.getActivity(), adRequest.getSlotId(), forward(videoAdListener));
    }

    @Override
    public void showFullscreenVideo(AdRequest adRequest, VideoAdListener videoAdListener) {
        AdDispatcher.loadFullScreenVideoById(adRequest.getActivity(), adRequest.getSlotId(), forward(videoAdListener));
    }

    public static RewardAdCallback forward(VideoAdListener listener) {
        return new RewardAdCallback() {
            @Override
            public void onResponse(boolean success, String message) {
                listener.onResponse(success, message);
            }

            @Override
            public void onVideoSkip() {
                listener.onVideoSkip();
            }
        };
    }
}
