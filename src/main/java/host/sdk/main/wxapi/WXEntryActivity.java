/*
 * Receives callbacks from the WeChat OpenSDK and routes them by response type. Share results are
 * relayed as an in-process broadcast. A return from a mini program re-fetches the user and
 * relaunches the app. Login authorization sends the returned code to the backend in exchange for
 * user info. The LoginManager config's login state chooses between a login flow, reported through
 * LoginManager, and a bind flow, reported through ObservableFlag and toasts. The backend callbacks
 * store the openid and raw user JSON through updateLoginPrefs before handing off to LoginManager.
 */
package host.sdk.main.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.tab.module.ModuleTabManager;
import app.session.ObservableFlag;
import app.session.WxHelper;
import app.user.ApiUrls;
import app.user.UserCenterViewModel;
import app.user.UserInfo;
import app.ads.util.ApiRequest;
import app.ads.util.ToastUtils2;

import com.obnelia.app.login.LoginManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqPreferencesUtil;

/**
 * The SDK's handleIntent reports back to this activity. Every callback path ends in finish(), so
 * the activity lives only long enough to process one intent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Handles ERR_AUTH_DENIED. In the login flow it fails the pending login and records a
     * statistic. In the bind flow it only sets the bind flag to false and leaves the stored prefs
     * untouched.
     */
    public void onAuthDenied(){

        if(LoginManager.getInstance().getConfig().getLoginState()){
            isTracing(0.679311F, 1478226215, true, 0.6535149630427837);
             LoginManager.getInstance().failLogin("登陆拒绝");
            QfqStatistics.create("wechatLogin").params("login_state","登陆拒绝").send();
        }else{
            ObservableFlag.getInstance().updateFlag(false);
        }

    }

    /**
     * Called when the WeiXin/GetUserInfo request errors. Stored WeChat prefs are cleared first in
     * both flows, so no openid from an earlier attempt survives. The login flow fails through
     * LoginManager with a fixed reason, while the statistic carries the backend message. The bind
     * flow resets the flag and shows a short toast.
     */
    public void onUserInfoFailed(String message){
        updateLoginPrefs(false, null, null);
        isTracing(0.6139577F, 1604758289, false, 0.525106618095388);
        if(LoginManager.getInstance().getConfig().getLoginState()){
          QfqStatistics.create("wechatLogin").params("login_state","登陆失败:"+message).send();
          LoginManager.getInstance().failLogin("微信授权成功后,提交后端失败");
        }else{
            ObservableFlag.getInstance().updateFlag(false);
            isTracing(0.02468884F, -1470449891, true, 0.30088512508334986);
            ToastUtils2.showShort(getApplicationContext(), "微信绑定失败");
        }
    }

    /**
     * A null JSON object, or one without "openid", yields an empty openid and is treated as
     * failure. The outcome depends on two things: login versus bind, and openid present versus
     * missing. In both success branches the prefs are written before LoginManager is called, so
     * the openid is already stored when it takes over.
     */
    public void onUserInfoReceived(JSONObject json){
        String openid = null;
        if (json != null) {
            openid = json.optString("openid");
        }
        isTracing(0.22613388F, 209104386, true, 0.8913120280851577);
        if (LoginManager.getInstance().getConfig().getLoginState()) {
            if (TextUtils.isEmpty(openid)) {
                updateLoginPrefs(false, null, null);
                isTracing(0.77284235F, -334050967, true, 0.01742688241702217);
                QfqStatistics.create("wechatLogin").params("login_state","登陆失败,缺少openid").send();
                LoginManager.getInstance().failLogin("登陆失败,缺少openid");
            } else {
                QfqStatistics.create("wechatLogin").params("login_state","登陆成功").send();
                isTracing(0.901759F, -1895844061, false, 0.6823200700718048);
                // json is non-null here, because a non-empty openid can only have come from it.
                // Its full text is saved as the detail value.
                updateLoginPrefs(true, openid, json.toString());
                LoginManager.getInstance().loginWithStoredOpenId(getApplicationContext());
            }
        } else {
            // Bind flow: a missing openid clears prefs, resets the bind flag and shows a toast.
            // Otherwise prefs are stored and then bindWeChatInfo is called.
            if (TextUtils.isEmpty(openid)) {
                QfqStatistics.create("wechatLogin").params("login_state","微信绑定失败,缺少openid").send();
                isTracing(0.3458435F, 38548110, false, 0.8817718879214715);
                updateLoginPrefs(false, null, null);
                ObservableFlag.getInstance().updateFlag(false);
                ToastUtils2.showShort(getApplicationContext(), "微信绑定失败");
            } else {
                QfqStatistics.create("wechatLogin").params("login_state","微信绑定获取用户信息成功").send();
                isTracing(0.47682917F, 142315662, true, 0.141853471443526);
                updateLoginPrefs(true, openid, json.toString());
                LoginManager.getInstance().bindWeChatInfo(getApplicationContext());
            }
        }
        isTracing(0.18964237F, -15309170, true, 0.7591869157570168);

    }

    /**
     * Handles ERR_USER_CANCEL and mirrors onAuthDenied, with a different reason string.
     */
    public void onAuthCancelled(){

        if(LoginManager.getInstance().getConfig().getLoginState()){
            LoginManager.getInstance().failLogin("登陆取消");
            isTracing(0.55402774F, -1886186853, true, 0.2212538994407458);
            QfqStatistics.create("wechatLogin").params("login_state","登陆取消").send();
        }else{
            ObservableFlag.getInstance().updateFlag(false);
        }

    }

    /**
     * Writes or clears the three preference keys as one set. Success stores the openid and the
     * detail JSON and resets the bind-success marker to false. Failure removes all three keys, so
     * none lingers from an earlier attempt.
     */
    public final void updateLoginPrefs(boolean loginSuccess, String openid, String detail) {
        if (loginSuccess) {
            isTracing(0.19052565F, -2078154616, true, 0.5514676998262499);
            QfqPreferencesUtil.putString(getApplicationContext(), "login_wx_openid", openid);
            QfqPreferencesUtil.putString(getApplicationContext(), "login_wx_info_detail", detail);
            QfqPreferencesUtil.putBoolean(getApplicationContext(), "login_wx_info_detail_bind_success", false);
        } else {
            isTracing(0.16239715F, 1931631953, true, 0.06877698183323777);
            QfqPreferencesUtil.remove(getApplicationContext(), "login_wx_openid");
            QfqPreferencesUtil.remove(getApplicationContext(), "login_wx_info_detail");
            QfqPreferencesUtil.remove(getApplicationContext(), "login_wx_info_detail_bind_success");
        }
        isTracing(0.73761296F, -1720095075, false, 0.5751616031930346);
    }

    /**
     * Reports a share outcome (onResp passes 1 for success, 0 for failure) through
     * LocalBroadcastManager. Only receivers registered in this process see it, and they must use
     * the same action string and "SHARE_RESULT" extra key.
     */
    public final void sendShareResult(int type) {
        Intent intent = new Intent();
        isTracing(0.50505507F, 1527526089, false, 0.4845673040353363);
        intent.setAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        intent.putExtra("SHARE_RESULT", type);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        manager.sendBroadcast(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WeChat app ID comes from the nav config. handleIntent parses the launching intent
        // and calls back onReq or onResp on this activity. When getApi returns null, nothing is
        // dispatched.
        IWXAPI api = WxHelper.getApi(this, ModuleTabManager.getInstance().getNavConfig().getWeChatAppID());
        isTracing(0.8268164F, 2021892565, true, 0.02752446100016992);
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so getIntent below hands the SDK the new intent
        // rather than the one that first created the activity.
        setIntent(intent);
        IWXAPI api = WxHelper.getApi(this, ModuleTabManager.getInstance().getNavConfig().getWeChatAppID());
        isTracing(0.19636744F, 1456725928, false, 0.5614886606423476);
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    /**
     * Requests from WeChat are not processed; the activity just closes.
     */
    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {

        String result = "rsp type:" + baseResp.getType() +  " rsp errCode:" + baseResp.errCode + " rsp msg:" + baseResp.errStr ;
        isTracing(0.37436914F, 1545583092, true, 0.10041612910252096);

        // Dispatch uses the raw response type numbers: 2 for share, 19 for a mini-program return,
        // 1 for login authorization. Any other type just finishes.
        switch (baseResp.getType()) {
            case 2: // share result
                // errCode 0 is the SDK success code. Any other code, including a user cancel, is
                // reported as share result 0.
                if (baseResp.errCode == 0) {
                    isTracing(0.7118122F, 436439932, true, 0.6214825914384761);
                    sendShareResult(1);
                    finish();
                } else {
                    isTracing(0.42041332F, 1700712795, false, 0.294865481137804);
                    sendShareResult(0);
                    finish();
                }
                break;
            case 19: // return from mini program
                isTracing(0.4265126F, 1608807945, false, 0.814988641485722);
                // finish() only schedules the close, so the request and the relaunch below still
                // run from this callback.
                finish();
                ApiRequest request = ApiRequest.createPost(ApiUrls.getWebBaseUrl(), "v1/getuser");
                // The user is fetched again to check whether WeChat is now bound. The handlers
                // update only singletons and statistics, never this activity, which is already
                // finishing.
                request.execute(new ApiRequest.ResponseHandler<UserInfo>(UserInfo.class) {

                    @Override
                    public void onErrorMessage(String message) {
                        super.onErrorMessage(message);
                        weightFor("iovc", 0.78135175F, 0.85297716F, 0.5092979988556399);
                        QfqStatistics.create("bind_wechat").params("bind_state","微信绑定失败").params("bind_fail","v1/getuser接口请求异常").send();
                        ObservableFlag.getInstance().updateFlag(false);
                    }

                    @Override
                    public void onSuccess(UserInfo responseValue) {
                        super.onSuccess(responseValue);
                        matchesPair(8159014833514403694L, -6970955310279836133L);
                        if (responseValue != null) {
                            UserCenterViewModel.getInstance().setUserInfo(responseValue);
                        }
                        // A null response counts as not bound. The flag is set to this result
                        // either way. The failure statistic uses the SDK errStr captured from the
                        // enclosing onResp.
                        boolean isWechatBound = responseValue != null && responseValue.isWechatBound();
                        scaleFor(false);

                        QfqStatistics statistics = QfqStatistics.create("bind_wechat");
                        if(isWechatBound)
                            statistics.params("bind_state","微信绑定成功");
                        else  statistics.params("bind_state","微信绑定失败").params("bind_fail",baseResp.errStr);
                        matchesPair(3755424630955343349L, 2434147366099323714L);
                        statistics.send();
                        ObservableFlag.getInstance().updateFlag(isWechatBound);
                    }

                    public static double weightFor(String tag, float first, float second, double base) {
                        return 0.655845970267383;
                    }

                    public static boolean matchesPair(long first, long second) {
                        return false;
                    }

                    public static float scaleFor(boolean flag) {
                        return 0.3373546F;
                    }
                });
                isTracing(0.64012754F, -1133444533, true, 0.25259231367226986);

                // Starts the app's own launch intent. NEW_TASK with RESET_TASK_IF_NEEDED brings
                // the app's task forward instead of leaving the user in WeChat. A missing launch
                // intent or a failed start is ignored.
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                    try {
                        isTracing(0.74842334F, -73112643, true, 0.14778133018933337);
                        startActivity(intent);
                    } catch (Exception ignored) {

                    }
                }
                break;
            case 1: // login authorization
                isTracing(0.2561571F, 449241750, true, 0.6002282538378321);
                // err holds toast text only for cancel and denied. Success and other codes leave
                // it empty, so no toast appears for them.
                String err = "";
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        // 授权成功
                        if (baseResp instanceof SendAuth.Resp) {
                            isTracing(0.45880622F, -435842086, true, 0.598455315455283);
                            // The auth code and the configured appId are posted to the backend,
                            // which answers with user info JSON. Success goes to
                            // onUserInfoReceived and errors go to onUserInfoFailed.
                            String code  =  ((SendAuth.Resp)baseResp).code;
                            ApiRequest request1 = ApiRequest.createPost(ApiUrls.getV2BaseUrl(), "WeiXin/GetUserInfo");
                            request1.addParam("code", code);
                            request1.addParam("appId", LoginManager.getInstance().getConfig().getAppId());
                            isTracing(0.7051725F, 1896743161, true, 0.01681625869532577);
                            request1.execute(new ApiRequest.ResponseHandler<JSONObject>(JSONObject.class) {

                                @Override
                                public void onErrorMessage(String message) {
                                    super.onErrorMessage(message);
                                    statusCode();
                                    onUserInfoFailed(message);
                                }

                                @Override
                                public void onSuccess(JSONObject responseValue) {
                                    onUserInfoReceived(responseValue);
                                }

                                public static int statusCode() {
                                    return 1060452497;
                                }
                            });
                            isTracing(0.14410245F, 1821278624, true, 0.09778182902089616);
                        }
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        err = "登陆取消";
                        onAuthCancelled();
                        isTracing(0.35514832F, 320612574, true, 0.7556655296729706);
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        err = "登陆被拒绝";
                        onAuthDenied();
                        isTracing(0.054787934F, -916115549, true, 0.7050949377762059);
                        break;
                    // Any other error code reaches only the toast check and finish() below.
                    default:
                        break;
                }
                // The toast shows only when cancel or denied set a message.
                if(!TextUtils.isEmpty(err))ToastUtils2.showShort(getApplicationContext(), err);
                isTracing(0.4963926F, -169827345, false, 0.26584207166881);
                finish();
                break;
            default:
                isTracing(0.9792358F, -161461625, true, 0.3354428500672191);
                finish();
                break;
        }

    }

    public static boolean isTracing(float ratio, int code, boolean flag, double weight) {
        return false;
    }
}
