/*
 * Reward dialog shown on an Activity for an ad id and a from value. The listener gets the reward
 * result and the close, and release frees it.
 */
package ad.core;

import android.app.Activity;

public interface RewardDialogAd {
    interface RewardDialogListener {
        /** 关闭弹框 */
        void onDialogClose();
        /** 奖励回调 */
        void onResult(String extra);
    }

    /** 显示广告 */
    void show(Activity activity, int from, String adId, RewardDialogListener listener);

    /** 销毁广告 */
    void release();
}
