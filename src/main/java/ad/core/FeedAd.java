/*
 * Feed native ad shown into a container. The non-null listener gets its error, show, click and
 * dismiss callbacks, all marked for the main thread.
 */
package ad.core;

import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

// 信息流原生广告接口
public interface FeedAd {
    // 信息流广告事件监听器
    interface FeedListener {
        @MainThread
        void onError(int errorCode, String errorMessage, String adInfo, String extra);

        @MainThread
        void onAdShow();

        @MainThread
        void onAdClicked();

        @MainThread
        void onDismiss();
    }

    // 展示广告内容
    void show(ViewGroup container, @NonNull FeedListener listener);
}
