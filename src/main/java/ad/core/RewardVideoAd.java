/*
 * Reward video ad: load reports readiness through RewardVideoLoader.onLoaded, while events go to a
 * listener set separately with setListener. onAdShow is generic, so its ad info may be of any
 * type.
 */
package ad.core;

import androidx.annotation.MainThread;

// 激励视频广告接口
public interface RewardVideoAd {
    // 激励视频广告事件监听器
    interface RewardVideoListener {
        @MainThread
        <T> void onAdShow(T adInfo);

        @MainThread
        void onAdClicked();

        @MainThread
        void onError(int errorCode, String errorMessage);
    }

    interface RewardVideoLoader {
        void onLoaded();
    }

    // 加载激励视频广告
    void load(RewardVideoLoader loader);

    // 设置广告事件监听
    void setListener(RewardVideoListener listener);
}
