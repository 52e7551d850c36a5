/*
 * Full-screen ad shown into a container. The non-null listener receives error, show, click and
 * dismiss callbacks, each marked for the main thread.
 */
package ad.core;

import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

// 全屏广告接口
public interface FullScreenAd {
    // 全屏广告事件监听器
    interface FullScreenListener {
        @MainThread
        void onError(int errorCode, String errorMessage);

        @MainThread
        void onAdShow();

        @MainThread
        void onAdClicked();

        @MainThread
        void onDismiss();
    }

    // 展示全屏广告
    void show(ViewGroup container, @NonNull FullScreenListener listener);
}
