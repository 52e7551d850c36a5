/*
 * Splash ad that loads and shows in one step into a container, then is destroyed. The listener's
 * error, show, click and close callbacks are marked for the main thread.
 */
package ad.core;

import android.view.ViewGroup;

import androidx.annotation.MainThread;

// 开屏广告接口
public interface SplashAd {
    interface SplashAdListener {
        @MainThread
        void onError(int errorCode, String errorMessage);

        @MainThread
        void onAdShow();

        @MainThread
        void onAdClicked();

        @MainThread
        void onAdClose();
    }

    // 加载并展示开屏广告
    void show(ViewGroup container, SplashAdListener listener);

    // 销毁广告资源
    void destroy();
}
