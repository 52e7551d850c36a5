/*
 * Interstitial ad that is loaded into a container, optionally as a preload, shown with a non-null
 * listener and then destroyed to release it. All three listener callbacks are marked for the main
 * thread.
 */
package ad.core;

import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

// 插屏广告接口
public interface InterstitialAd {
    // 插屏广告事件监听器
    interface InterstitialListener {
        @MainThread
        void onError(int errorCode, String errorMessage);

        @MainThread
        void onAdShow();

        @MainThread
        void onAdClicked();
    }

    // 加载插屏广告
    void load(ViewGroup container, @NonNull InterstitialListener listener, boolean preLoad);
    // 展示插屏广告
    void show(ViewGroup container, @NonNull InterstitialListener listener);

    // 销毁广告资源
    void destroy();
}
