/*
 * Native ad and account channel. load pulls ad data, and login sends an extra string with account
 * JSON. Both report through NativeAdListener, which gives either an error data id or a
 * UserAccount. AdSdkFacade.getAdPlatform returns the implementation.
 */
package ad.core;

import ad.config.UserAccount;

import org.json.JSONObject;

public interface NativeAd2 {
    // 回调广告事件
    interface NativeAdListener {
        /** 回调广告dataId */
        void onError(String dataId);

        /** 回调用户信息 */
        void onAccount(UserAccount account, String extra);
    }

    // 点击广告回调
    interface NativeAdClickListener {
        void onClick(String dataId, String slotId);
    }

    UserAccount getUserAccount();

    /** 拉取广告信息 */
    void load(NativeAdListener listener);

    void login(String extra, JSONObject account, NativeAdListener listener);

    /** 设置广告监听器 */
    void setClickListener(NativeAdClickListener listener);

    /** 登录账户绑定SDK */
    void openMiniProgram(String accountId, String accountExtra);
}
