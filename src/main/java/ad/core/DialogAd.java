/*
 * Dialog ad shown on an Activity for an ad id and a from value. The listener hears the result and
 * the close, and dismiss releases the ad.
 */
package ad.core;

import android.app.Activity;

public interface DialogAd {
    interface DialogAdListener {
        /** 关闭弹框 */
        void onDialogClose();
        /** 结果回调 */
        void onResult(String adId, String extra);
    }

    /** 显示广告 */
    void show(Activity activity, int from, String adId, DialogAdListener listener);

    /** 销毁广告 */
    void dismiss();
}
