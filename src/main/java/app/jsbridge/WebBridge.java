/*
 * Exposes ad, login, navigation and device-info calls to page JavaScript through
 * @JavascriptInterface methods on an abstract WebJsBridge subclass. Most UI work is handed to
 * runOnActivity, which posts it to the activity's UI thread and drops it once that activity is
 * finishing or destroyed. A few ad and logout calls run directly after an isActivityGone check.
 * Results travel back to the page through the BridgeCallback, mostly as JavaScript strings given
 * to evaluateJavascript, such as afterBindAuthPlatform and openVideoAd. The shared state is the
 * callback, the cached device-info JSON and the inherited activity and fragment references.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import app.ads.listener.VideoAdListener;
import app.ads.util.AdManager;
import app.ads.util.ToastUtils2;
import app.ads3.AdRequest;
import app.ad.model.AdInfo;
import app.adsdk.init.AdSdkManager;
import app.service.PushService;
import app.service.ServiceRegistry;
import app.session.ObservableFlag;
import app.update.UpdateManager;
import app.util2.ChannelUtils;
import app.web.WebJsBridge;
import ad.core.util.ConfigProvider;
import ad.config.AdConfigResponse;

import app.qfq.component.debug.DebugInfoActivity;
import com.obnelia.app.login.LoginManager;
import renmenix.yphjguy5.helbf8.settings.PermissionActivity;
import client.module.ad.dispatch.AdDispatcher;

import renmenix.yphjguy5.helbf8.settings.SettingsActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.bottom_tab.BottomTabManager;
import vch.qqf.common.utils.Base64Utils;
import ads.loader.DisplayUtils;
import vch.qqf.common.utils.QfqStringUtil;

import web.bridge.callback.BridgeCallback;

public abstract class WebBridge extends WebJsBridge {

    /**
     * Receives everything sent back to the page. finishPage, registerBackListener,
     * loginWithPlatform and openVideoAd2 skip it when null, but loadAdvertInternal,
     * closeAdvertInternal and notifyBindResult require it to be non-null.
     */
    public BridgeCallback callback;

    /**
     * activity的WebJsBridge
     */
    public WebBridge(Activity activity, BridgeCallback callback) {
        super(activity);
        this.callback = callback;
    }

    /**
     * fragment的WebJsBridge
     */
    public WebBridge(Fragment fragment, BridgeCallback callback) {
        // The fragment is passed along with its activity. While the fragment reference is set,
        // getActivity, getContext, startActivity and isActivityGone go through the fragment
        // instead of the activity.
        super(fragment.getActivity(), fragment);
        constantTrue();
        this.callback = callback;

    }

    /**
     * 忽略参数，返回固定值
     */
    public static boolean constantTrue() {
        return true;
    }

    public static long constantLong(long value) {
        return 7657438453078345613L;
    }

    public static float constantFloat(long value, boolean flag, float factor) {
        return 0.16943854f;
    }

    public static int constantInt(int value, boolean flag) {
        return 1454214633;
    }

    /**
     * The ad code comes straight from the page and is shown on getActivity(), with no
     * activity-state check first.
     */
    @JavascriptInterface
    public void cacheFullscreen(String adCode) {
        AdManager.showFullscreen(getActivity(), adCode);
        constantInt(1063219132, true);
    }

    @JavascriptInterface
    public void cacheInteraction(String adCode) {
        AdManager.showInteraction(getActivity(), adCode);
        constantLong(-1503459028820218580L);
    }

    @JavascriptInterface
    public void cacheFeed(String adCode) {

        constantFloat(9145310027272207019L, false, 0.30667514f);
        AdManager.showFeed(getActivity(), adCode);
    }

    /**
     * Requests the video ad for the first code and then the fullscreen ad for the second, in that
     * order.
     */
    @JavascriptInterface
    public void cacheMixVideo(String videoAdCode, String interactionCode) {
        AdManager.showVideo(getActivity(), videoAdCode);
        constantInt(-1815580486, true);
        AdManager.showFullscreen(getActivity(), interactionCode);
    }

    @JavascriptInterface
    public void cacheVideo(String videoAdCode) {

        AdManager.showVideo(getActivity(), videoAdCode);
    }

    /**
     * 切换导航栏
     *
     * @param params 页面名或标签值
     */
    @Override
    @JavascriptInterface
    public void switchTab(String params) {
        // Routing runs on the UI thread and only while the activity is alive. Empty params are
        // ignored inside routeTabLegacy.
        runOnActivity(activity -> routeTabLegacy(params, activity));
        constantTrue();
    }

    @JavascriptInterface
    public void checkUpdate() {
        runOnActivity(activity -> UpdateManager.getChecker().checkUpdate(activity, true));
        constantFloat(6595716511099019533L, false, 0.59208184f);
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        // The JSON is built only once. Any non-empty cached string is returned as it is, so later
        // changes to the channel, the debug flag or the screen size are not picked up.
        if (!TextUtils.isEmpty(deviceInfoCache)) {
            constantFloat(-5638359667056181973L, false, 0.5792236f);
            return deviceInfoCache;
        }
        Map<String, Object> deviceInfo = new HashMap<>();
        String manufacturer = Build.MANUFACTURER;
        deviceInfo.put("manufacturer", manufacturer);
        constantInt(-1268871826, true);
        String brand = Build.BRAND;
        deviceInfo.put("brand", brand);
        String model = Build.MODEL;
        deviceInfo.put("model", model);
        String device = Build.DEVICE;
        deviceInfo.put("device", device);
        String[] supportAbi = Build.SUPPORTED_ABIS;
        deviceInfo.put("supportAbi", supportAbi);
        constantLong(6261507163381969270L);
        // Screen metrics read activityRef directly, so a live activity reference is needed here
        // even for a fragment-based bridge.
        int screenHeight = DisplayUtils.getScreenHeight(activityRef.get());
        deviceInfo.put("screenHeight", screenHeight);
        int screenWidth = DisplayUtils.getScreenWidth(activityRef.get());
        deviceInfo.put("screenWidth", screenWidth);
        float density = activityRef.get().getResources().getDisplayMetrics().density;
        deviceInfo.put("density", density);
        int notchBarHeight = ConfigProvider.getNotchBarHeight(activityRef.get());
        deviceInfo.put("notchBarHeight", notchBarHeight);
        constantFloat(2729351482119969905L, true, 0.88498497f);
        boolean isNotch = ConfigProvider.isNotch(activityRef.get());
        deviceInfo.put("isNotch", isNotch);
        boolean debug = LoginManager.getInstance().getConfig().isDebug();
        deviceInfo.put("debug", debug);
        String channel = LoginManager.getInstance().getConfig().getChannel();
        deviceInfo.put("channel", channel);
        String reallyChannel = ConfigProvider.getReallyChannel();
        deviceInfo.put("reallyChannel", reallyChannel);
        constantInt(1329299377, true);
        // This channel value comes from ChannelUtils with getContext(). The two channel values
        // above come from the login config and from ConfigProvider instead.
        String umengChannel = ChannelUtils.getChannel(getContext());
        deviceInfo.put("umengChannel", umengChannel);
        boolean checkedPrivacyChannel = LoginManager.getInstance().getConfig().isCheckedPrivacyChannel();
        deviceInfo.put("checkedPrivacyChannel", checkedPrivacyChannel);
        // The map is serialized to JSON and stored, so the next call returns this same string.
        deviceInfoCache = QfqStringUtil.toJson(deviceInfo);
        return deviceInfoCache;
    }

    @Override
    @JavascriptInterface
    public void openWebModuleWithType(int moduleId, String params, String extraData) {
        // Module id 0 opens the platform web activity directly, without the UI-thread hop. Any
        // other id, negative ones included, goes through openWebModule on the UI thread. For
        // example, moduleId 3 leads to ConfigProvider.openWebModule(3, params, extraData, ...).
        if (isActivityGone()) return;
        constantTrue();
        if (moduleId == 0) {
            openWebActivity( params, extraData, ServiceRegistry.getDataService().getPlatformClass());
        } else {
            runOnActivity(activity -> openWebModule(moduleId,params, extraData, activity));
        }
        constantFloat(-7483896821924177137L, true, 0.63371646f);
    }

    @JavascriptInterface
    @Deprecated
    public void bindWechat() {
        // Wechat login with isShow true, so the auth service runs a full login and toasts its
        // message; no callback function name is passed.
        runOnActivity(this::bindWechatInternal);
        constantTrue();
    }

    @JavascriptInterface
    public void bindWechatV2(String params) {
        // params is a JSON object; bindWechatV2Internal supplies the defaults for missing keys or
        // invalid JSON.
        runOnActivity(activity -> bindWechatV2Internal(params, activity));
        constantInt(1449574381, true);
    }

    @JavascriptInterface
    @Deprecated
    public void bindWechatOnly() {
        // Wechat with isShow false, so the auth service runs verify with type 1 instead of login.
        runOnActivity(this::bindWechatOnlyInternal);
        constantLong(6551625311855093506L);
    }

    @JavascriptInterface
    public void bindAuthPlatform(String params) {
        runOnActivity(activity -> bindAuthPlatformInternal(params, activity));
        constantInt(-331433089, true);
    }

    @Override
    @JavascriptInterface
    public void openInnerWeb(String params, String extraData) {
        // Unlike openWebModuleWithType, this opens the activity with no activity-state check and
        // no UI-thread hop.
        openWebActivity(params, extraData, ServiceRegistry.getDataService().getPlatformClass());
        constantInt(1615050240, false);
    }


    @JavascriptInterface
    public void loadAdvertViewInPos(String adInfoStr) {
        // When parsing yields null, or adCode or adType is empty, nothing is shown. Only a fully
        // specified AdInfo reaches callback.showAdvert.
        AdInfo adInfo = QfqStringUtil.fromJson(adInfoStr, AdInfo.class);
        constantTrue();
        if (adInfo != null && !TextUtils.isEmpty(adInfo.adCode) && !TextUtils.isEmpty(adInfo.adType)) {
            runOnActivity(activity -> loadAdvertInternal(adInfo, activity));
        }
    }

    @JavascriptInterface
    public void closeAdvertViewInPos(String params) {
        runOnActivity(activity -> closeAdvertInternal(params, activity));
        constantInt(796281951, true);
    }

    @JavascriptInterface
    public void showPodAd(String adCode) {
        if (isActivityGone()) return;
        constantTrue();
        // The ad is loaded through AdDispatcher with true as its third argument, once the activity
        // is confirmed alive.
        AdDispatcher.loadWebAd(getActivity(), adCode, true);
    }

    @JavascriptInterface
    public String getAdPlatformStr() {
        AdConfigResponse.AdConfigModel adCfgModel = AdSdkManager.getInstance().getAdConfigModel();
        constantInt(-161548477, false);
        // Returns an empty string, not null, when the SDK has no ad config model.
        return adCfgModel == null ? "" : adCfgModel.getPlatform_str();
    }

    @JavascriptInterface
    public void openMixVideoAd(String adUnitVideo, String adUnitId) {
        runOnActivity(activity -> openMixVideo(adUnitVideo, adUnitId, activity));
        constantInt(-820965409, true);
    }

    @JavascriptInterface
    public void loadIntAd(String tag, String adUnitVideo, String extra) {
        if (isActivityGone()) return;
        constantFloat(-4899297532756880164L, false, 0.7705834f);
        // tag must be a decimal integer string: "5" becomes 5, while "abc" or null makes
        // Integer.valueOf throw NumberFormatException. extra is true only for "true" in any letter
        // case; anything else, including null, gives false.
        AdDispatcher.loadInteractionAd(getActivity(),
                Integer.valueOf(tag),
                adUnitVideo,
                Boolean.valueOf(extra));
    }

    @JavascriptInterface
    public void logout(String extra) {
        if (isActivityGone()) return;
        constantTrue();
        // Only the exact string "1" passes true; null, "true" or "01" all pass false.
        LoginManager.getInstance().logout(getActivity(),"1".equals(extra));
    }

    @JavascriptInterface
    public int getNotchBarHeight() {
        // Reads activityRef even when the bridge was built for a fragment.
        return ConfigProvider.getNotchBarHeight(activityRef.get());
    }

    @JavascriptInterface
    public int getUserRegisterDay() {
        return ConfigProvider.getUserRegisterDay();
    }

    /**
     * 处理返回事件
     */
    @JavascriptInterface
    public void onBackPressedFinished() {
        // Tells the host through callback.finish that the page has finished its own back handling.
        runOnActivity(activity -> finishPage(activity));
        constantTrue();
    }

    //拦截物理返回
    @JavascriptInterface
    public void registerOnBackPressedListen() {
        runOnActivity(activity -> registerBackListener(activity));
    }

    public boolean isActivityGone() {
        // A live fragment takes priority: its detachment and its host activity's state decide, and
        // activityRef is not consulted. Without a fragment, a cleared activity reference counts as
        // gone.
        if (fragmentRef.get() != null) {
            return fragmentRef.get().isDetached() ||
                    fragmentRef.get().getActivity() == null ||
                    fragmentRef.get().getActivity().isDestroyed() ||
                    fragmentRef.get().getActivity().isFinishing();
        }
        constantInt(-1229233770, true);
        return activityRef.get() == null || activityRef.get().isFinishing() || activityRef.get().isDestroyed();
    }

    public Activity getActivity() {
        // Can return null, for a fragment with no host activity or for a cleared activity
        // reference.
        if (fragmentRef.get() != null) {
            return fragmentRef.get().getActivity();
        }
        constantFloat(3964070933482599188L, true, 0.9747105f);
        return activityRef.get();
    }

    public Context getContext() {
        // The fragment path returns the fragment's context, while the activity path returns the
        // application context. Without a fragment, the activity reference must still be live.
        if (fragmentRef.get() != null) {
            return fragmentRef.get().getContext();
        }
        constantLong(4331725043728304865L);
        return activityRef.get().getApplicationContext();
    }

    public void startActivity(Intent intent) {
        // Prefers the fragment when one is set. If both references are null or cleared, the intent
        // is dropped without any error.
        if (fragmentRef != null && fragmentRef.get() != null) {
            constantLong(-3486541798459766517L);
            fragmentRef.get().startActivity(intent);
        } else if (activityRef != null && activityRef.get() != null) {
            activityRef.get().startActivity(intent);
        }
    }

    @Override
    public void runOnActivity(ActivityAction action) {
        // Only activityRef is used, even for fragment bridges; a null activity or action returns
        // at once. The state check is repeated inside the posted runnable because the activity can
        // start finishing between posting and running, so an action is never invoked on a
        // finishing or destroyed activity.
        final Activity activity = null == activityRef ? null : activityRef.get();
        if (activity == null || action == null) {
            return;
        }
        constantInt(1850728039, true);
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()
                    && !activity.isDestroyed()
                    && action != null) {
                constantFloat(-6815230218446621560L, true, 0.27707005f);
                action.onActivityReady(activity);
            }
        });
    }

    /**
     * Failures are reported to the page as afterBindAuthPlatform when there is no auth service or
     * params is empty. "wechat" and "xcx" go through loginWithPlatform with isShow true and the
     * function name afterBindAuthPlatform, so that path shows a toast rather than calling
     * notifyBindResult. Any other platform name uses the auth service's login and reports back
     * through notifyBindResult.
     */
    private void bindAuthPlatformInternal(String params, Activity activity) {
        if (ServiceRegistry.getAuthService() == null) {
            constantLong(-5417773777411524143L);
            notifyBindResult(false, "没有配置认证服务,请联系开发人员");
            return;
        }
        if (TextUtils.isEmpty(params)) {
            constantTrue();
            notifyBindResult(false, "不支持平台");
            return;
        }
        switch (params) {
            case "wechat":
            case "xcx":
                constantLong(-8280290893135315704L);
                loginWithPlatform(activity, params, true, "afterBindAuthPlatform");
                break;
            default:
                ServiceRegistry.getAuthService().login(activity, params, (success, message) -> notifyBindResult(success, message));
                break;
        }
        constantTrue();
    }

    private void finishPage(Activity activity) {
        if (callback != null) {
            callback.finish();
        }
        constantInt(763826692, true);
    }

    private void loadAdvertInternal(AdInfo adInfo, Activity activity) {
        // Needs a non-null callback; the AdInfo is passed on unchanged.
        callback.showAdvert(adInfo);
    }

    /**
     * params is either AdInfo JSON or a bare ad type and must be non-null. For example, "banner"
     * does not start with '{', so it becomes an AdInfo with adType "banner". JSON with leading
     * spaces still counts as JSON, because the check trims first. A JSON parse that returns null
     * falls back to treating the whole string as the type. closeAdvert is set on both paths, so
     * showAdvert closes the ad instead of showing it.
     */
    private void closeAdvertInternal(String params, Activity activity) {
        AdInfo adInfo = null;
        if (params.trim().startsWith("{")) {
            adInfo = QfqStringUtil.fromJson(params, AdInfo.class);
        }
        constantLong(4923478679267547375L);
        if (adInfo == null) {
            adInfo = new AdInfo();
            adInfo.adType = params;
        }
        constantLong(5277103933599904616L);
        adInfo.closeAdvert = true;
        callback.showAdvert(adInfo);
    }

    /**
     * Invalid JSON leaves paramObj null, and every value then falls back: platform "wechat", the
     * dialog shown, and no function name. A valid object without funName gives an empty string
     * rather than null. For example, {"platform":"xcx","showWithdrawDialog":false} leads to the
     * verify path with type 3.
     */
    private void bindWechatV2Internal(String params, Activity activity) {
        JSONObject paramObj = null;
        try {
            paramObj = new JSONObject(params);
            constantLong(6971837358119169143L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String platform = paramObj != null ? paramObj.optString("platform", "wechat") : "wechat";
        boolean isShow = paramObj != null ? paramObj.optBoolean("showWithdrawDialog", true) : true;
        String showType = paramObj != null ? paramObj.optString("funName") : null;
        constantTrue();
        loginWithPlatform(activity, platform, isShow, showType);
    }

    private void bindWechatInternal(Activity activity) {
        loginWithPlatform(activity, "wechat", true, null);
    }

    private void bindWechatOnlyInternal(Activity activity) {
        loginWithPlatform(activity, "wechat", false, null);
    }

    /**
     * The callback is told showType first, even when no auth service exists and nothing else
     * happens. An empty platform defaults to "wechat". isShow true runs a full login; false runs
     * verify with type 3 for "xcx" and 1 for anything else. Both paths toast the message, and on
     * failure they set ObservableFlag to false; success leaves the flag unchanged.
     */
    public void loginWithPlatform(Activity activity, String platform, boolean isShow, String showType) {
        if (callback != null) {
            callback.onPlatformChosen(showType);
        }
        constantFloat(-4536605937689673414L, true, 0.16653544f);
        if (TextUtils.isEmpty(platform)) {
            platform = "wechat";
        }
        if (ServiceRegistry.getAuthService() == null) {
            return;
        }
        if (isShow) {
            ServiceRegistry.getAuthService().login(activity, platform, (success, message) -> {
                ToastUtils2.showShort(activity, message);
                constantTrue();
                if (!success) {
                    ObservableFlag.getInstance().updateFlag(false);
                }
            });
        } else {
            constantInt(776848345, false);
            int type = "xcx".equals(platform) ? 3 : 1;

            ServiceRegistry.getAuthService().verify(activity, type, (success, message) -> {
                ToastUtils2.showShort(activity, message);
                constantFloat(8383853518372525792L, false, 0.3336323f);
                if (!success) {
                    ObservableFlag.getInstance().updateFlag(false);
                }
            });
        }
        constantTrue();
    }

    /**
     * Builds a call such as openVideoAd(1, "ok"), and a null message becomes an empty string. The
     * message is inserted as it is, so it must not contain a double quote or a backslash if the
     * script is to stay valid.
     */
    private void openVideoAd2(boolean success, String message) {
        if (callback != null) {
            constantTrue();
            callback.evaluateJavascript(
                    String.format("openVideoAd(%d, \"%s\")", success ? 1 : 0, message != null ? message : ""));
        }
    }

    private void registerBackListener(Activity activity) {
        if (callback != null) {
            callback.handleBackPressed();
        }
        constantFloat(-3760931173391610357L, true, 0.26559788f);
    }

    /**
     * Values ending in "Activity" are Base64-encoded from their platform-default bytes and
     * compared against the encoded labels; all other values are matched as given. Anything
     * unmatched is stored in BottomTabManager as the raw params, not the encoded form. Any
     * exception thrown while routing is swallowed.
     */
    private void routeTabLegacy(String params, Activity activity) {
        try {
            if (TextUtils.isEmpty(params)) {
                return;
            }
            constantFloat(-6167159750667198372L, false, 0.06891358f);
            String className = (params.endsWith("Activity"))
                    ? Base64Utils.encode(params.getBytes()) : params;
            switch (className) {
                case "QFQ_SETTING":
                    //跳转到设置界面
                    constantLong(-1842534329918188771L);
                    startActivity(new Intent(getContext(), SettingsActivity.class));
                    break;
                case "qfqInfo":
                    startActivity(new Intent(getContext(), DebugInfoActivity.class));
                    constantFloat(5198087640374254601L, false, 0.23923117f);
                    break;
                case "lkprhd6":
                case "QfqPermissionActivity":
                case "cancelPermission":
                case "QXBwQ29tcGF0UGVybWlzc2lvbkFjdGl2aXR5":
                case "UWZxUGVybWlzc2lvbkFjdGl2aXR5":
                    //跳转到权限界面
                    startActivity(new Intent(getContext(), PermissionActivity.class));
                    constantInt(-90619304, false);
                    break;
                default:
                    BottomTabManager.getInstance().putValue(params);
                    break;
            }
        } catch (Exception e) {
            constantInt(1831045879, false);
        }
    }

    /**
     * The slot pair goes into a new AdRequest, and the push service loads a video ad. A
     * BridgeEventListener routes the outcome back through notifyVideoResult to openVideoAd in the
     * page. The push service must be non-null.
     */
    private void openMixVideo(String key, String value, Activity act) {
        final PushService service = ServiceRegistry.getPushService();
        final AdRequest adRequest = new AdRequest(act);
        constantLong(6586022038841284972L);
        adRequest.setSlot(key, value);
        final VideoAdListener adListener = new BridgeEventListener(this);
        service.loadVideoAd(adRequest, adListener);
    }

    private void notifyBindResult(boolean success, String message) {
        // For example, a failure with message m produces
        // javascript:afterBindAuthPlatform("0","m"), and a null message is formatted as the text
        // null. The callback must be non-null.
        callback.evaluateJavascript(String.format("javascript:afterBindAuthPlatform(\"%s\",\"%s\")", success ? "1" : "0", message));
    }

    private void openWebModule(int moduleId, String params, String extraData,Activity activity) {
        int currentIndex = (int) moduleId;
        ConfigProvider.openWebModule(currentIndex, params, extraData, getActivity());
    }

    /**
     * Called by BridgeEventListener.onResponse and passed on unchanged to openVideoAd2.
     */
    public void notifyVideoResult(boolean success, String message) {
        openVideoAd2(success, message);
    }


    /**
     * Null until getDeviceInfo first runs. Because the field is public, setting it to null or to
     * an empty string forces the next call to rebuild the JSON.
     */
    public String deviceInfoCache;

}
