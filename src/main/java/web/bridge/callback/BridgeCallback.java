/*
 * Host-side contract for WebBridge: running script in the page, showing or closing ad views,
 * reporting that platform binding has started, and handling the back key.
 */
package web.bridge.callback;

import app.ad.model.AdInfo;

public interface BridgeCallback {
    /**
     * 执行参数中的js代码
     */

    void evaluateJavascript(String command);

    /**
     * 显示或关闭广告
     */
    void showAdvert(AdInfo adInfo);

    /**
     * 开始绑定平台
     *
     * @param params js回调函数名，可为空
     */
    void onPlatformChosen(String params);

    /**
     * 网页返回事件处理完毕
     */
    void finish();

    /**
     * 处理物理按键返回键
     */
    void handleBackPressed();

}
