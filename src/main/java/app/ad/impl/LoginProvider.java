package app.ad.impl;

import android.app.Activity;
import android.text.TextUtils;

import app.service.AuthService2;
import app.service.AuthServiceKt;
import app.session.WxHelper;

import com.obnelia.app.login.LoginManager;

/**
 * Binds the user's WeChat account: it sends the WeChat sign-in request, whose answer reaches the
 * app's WeChat callback screen; without WeChat (or its app id) it answers failure at once.
 */
public class LoginProvider implements AuthService2 {
    @Override
    public String getName() {
        return AuthServiceKt.getClassName(this);
    }

    @Override
    public void login(Activity activity, String account, Callback callback) {
        String appId = LoginManager.getInstance().getWeChatAppId(activity);
        if (TextUtils.isEmpty(appId) || WxHelper.getApi(activity, appId) == null) {
            callback.onResult(false, "没有安装微信");
            return;
        }
        WxHelper.sendAuthRequest(activity, appId);
        callback.onResult(true, "正在打开微信");
    }

    /** Type 3 is the WeChat mini program, any other WeChat itself. */
    @Override
    public void verify(Activity activity, int code, Callback callback) {
        login(activity, code == 3 ? "xcx" : "wechat", callback);
    }
}
