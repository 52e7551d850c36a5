/*
 * Banner ad contract: load fills a container, optionally as a preload; show displays the ad in a
 * container; destroy releases it. Callbacks marked MainThread arrive on the UI thread, and
 * onTimeout has no such mark.
 */
package ad.core;

import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

// 横幅广告加载接口
public interface BannerAd {
    // 广告事件监听器
    interface BannerListener {
        @MainThread
        void onAdLoaded(String adType, String extra);

        @MainThread
        void onError(int errorCode, String errorMessage, String extra);

        @MainThread
        void onAdClosed();

        @MainThread
        void onAdClicked();

        void onTimeout();
    }

    // 加载广告内容
    void load(ViewGroup container, @NonNull BannerListener listener, boolean preLoad);
    // 展示广告内容
    void show(ViewGroup container, @NonNull BannerListener listener);

    // 销毁广告资源
    void destroy();
}
