/*
 * Video ad loaded and then shown with a non-null listener. The listener has two onError overloads,
 * the longer one adding ad info and extra data, plus callbacks for reward check, show, bar click,
 * install, download finish and skip. Only the four-argument onError and onAdClose are marked for
 * the main thread.
 */
package ad.core;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

// 激励视频广告接口
public interface ExpressAd {
    // 激励视频广告事件监听器
    interface ExpressListener {
        @MainThread
        void onError(int errorCode, String errorMessage, String adInfo, String extra);

        @MainThread
        void onAdClose(String adType);

        void onRewardVerify();

        void onError(int errorCode, String errorMessage);

        void onAdShow(String adType);

        void onAdVideoBarClick();

        void onInstalled();

        void onDownloadFinished();

        void onSkippedVideo();
    }

    // 加载激励视频广告
    void load(@NonNull ExpressListener listener);

    // 展示激励视频广告
    void show(@NonNull ExpressListener listener, boolean preLoad);
}
