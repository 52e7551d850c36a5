package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;

/**
 * Stand-in for the Pangle ad SDK (no SDK here): one ad manager whose loaders use no network.
 * With {@link #fill} set a load hands over an ad, else it answers "no fill" (20001); each answer
 * is posted to the main looper.
 */
public class TTAdSdk {
    public static boolean fill = true;

    private static final TTAdManager MANAGER = context -> new TTAdNative() {
        @Override
        public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
            answer(listener, () -> listener.onSplashAdLoad(new TTSplashAd(new View(context))));
        }

        @Override
        public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            loadNativeExpressAd(slot, listener);
        }

        @Override
        public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            answer(listener, () -> listener.onNativeExpressAdLoad(
                    Collections.singletonList(new TTNativeExpressAd(new View(context)))));
        }

        @Override
        public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
            answer(listener, () -> listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(new View(context)))));
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
            answer(listener, () -> {
                TTRewardVideoAd ad = new TTRewardVideoAd();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            });
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
            answer(listener, () -> {
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            });
        }
    };

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    private static void answer(TTAdNative.ErrorListener listener, Runnable loaded) {
        post(() -> {
            if (fill) loaded.run();
            else listener.onError(20001, "no fill");
        });
    }

    /** Runs the callback on the main looper, as the SDK answers. */
    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
