/*
 * Vertical video ad with load and show; the listener reports errors, show, close, bar clicks and
 * skipped videos.
 */
package ad.core;

// 竖版视频广告接口
public interface DrawAd {
    interface DrawAdListener {
        void onError(int errorCode, String errorMessage);

        void onAdClose(String adType);

        void onAdShow(String adType);

        void onAdVideoBarClick();

        void onSkippedVideo();
    }


    // 加载竖版视频广告
    void load(DrawAdListener listener);

    // 展示竖版视频广告
    void show(DrawAdListener listener, boolean preLoad);
}
