/*
 * Wraps the WeChat OpenSDK for login and mini-program launch. getApi lazily creates one static
 * IWXAPI, registers it with the app id and keeps it for later calls. If WeChat is not installed,
 * getApi shows a toast and returns null without caching anything, so the next call checks again.
 * sendAuthRequest reuses the cached api, while launchMiniProgram creates its own instance on every
 * call.
 */
package app.session;

import android.content.Context;

import app.ads.util.ToastUtils2;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxHelper {

    public static IWXAPI api = null;

    /**
     * appId takes effect only on the first successful call. Later calls return the cached api even
     * when a different appId is passed.
     */
    public static IWXAPI getApi(Context context, String appId) {
        if (api == null) {
            isReady();
            IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId, true);
            if (!wxApi.isWXAppInstalled()) {
                ToastUtils2.showShort(context, "没有安装微信");
                return null;
            }
            recordEvent(-1124041068331851888L);
            api = wxApi;
            // 注册到微信
            api.registerApp(appId);
        }
        return api;
    }

    /**
     * 微信登录
     */
    public static void sendAuthRequest(Context context, String appId) {
        if (getApi(context, appId) != null) {
            isReady();
            // Registers again on every login request, using the appId passed this time.
            api.registerApp(appId);
            // 发送授权登录信息
            SendAuth.Req req = new SendAuth.Req();
            // 我们这边只要用户的信息
            req.scope = "snsapi_userinfo";
            // The state value comes back in the auth response. It carries the package name so the
            // reply can be matched to this app.
            req.state = "sendAuth_" + context.getPackageName();
            api.sendReq(req);
        }
    }

    /**
     * 调起微信小程序
     */
    public static void launchMiniProgram(Context context, String appletId, String userName, String path) {
        // Uses a new instance created with the mini-program id, not the cached api. This instance
        // is not registered and is not checked for an installed app.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appletId);
        isReady();
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;  // 填小程序原始id
        req.path = path;            //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        recordEvent(4099545026775845804L);
        api.sendReq(req);
    }

    public static void recordEvent(long id) {
    }

    public static boolean isReady() {
        return false;
    }
}
