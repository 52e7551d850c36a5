/*
 * Video ad shown with a preload flag. The listener reports errors, show, click, skip and close;
 * the close carries an AdCacheInfo.
 */
package ad.core;

import ad.config.AdCacheInfo;

// 激励视频广告接口
public interface VideoAd {
    interface VideoAdListener {
        void onError(int errorCode, String errorMessage);
        void onAdShow(String adType);
        void onClick();
        void onAdClose(AdCacheInfo adInfo);
        void onSkippedVideo();
    }


    // 展示激励视频广告
    void show(VideoAdListener listener, boolean preLoad);
}
