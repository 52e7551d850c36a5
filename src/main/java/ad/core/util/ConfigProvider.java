package ad.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import ad.config.AdConfigResponse;
import ad.config.UserAccount;
import ad.core.AdConfig2;
import ad.core.AdSdkFacade;
import ad.core.DialogAd;
import ad.core.RewardDialogAd;
import ads.adapter.RewardAdLoader;
import ads.loader.AdSelector;
import ads.loader.ApkDownloader;
import app.ad.popup.WebViewActivity;
import app.ads.RewardAdInfo;
import app.ads.callback.AbstractAdTask;
import app.ads.util.AdManager;
import app.ads.util.AppUtils;
import app.ads.util.PackageChecker;
import app.adsdk.init.AdSdkManager;
import app.cutout.DisplayCutoutHelper;
import app.user.UserCenterViewModel;
import app.user.UserInfo;
import app.util2.BarUtils2;
import com.telrevo.app.dialog.RewardResultActivity;

/**
 * What the ad SDK tells the host: the ids it was started with, the ad config's values, the
 * signed-in member, the screen's bars, and a few actions on the SDK's behalf.
 */
public class ConfigProvider {
    private static AdConfig2 config() {
        return AdSdkManager.getInstance().appConfig;
    }

    private static AdConfigResponse.AdConfigModel model() {
        return AdSdkManager.getInstance().getAdConfigModel();
    }

    private static UserAccount account() {
        return AdSdkFacade.getAdPlatform().getUserAccount();
    }

    public static String getUserId() {
        return config() == null ? null : config().getUserId();
    }

    public static String getMemberId() {
        return AdSdkManager.getInstance().getModelId();
    }

    public static String getToken() {
        return AdSdkManager.getInstance().getToken2();
    }

    public static String getDeviceId() {
        return AdSdkManager.getInstance().getDeviceId();
    }

    public static int getPoints() {
        UserAccount account = account();
        return account == null ? 0 : account.getCoin();
    }

    public static int getTurn() {
        return model() == null ? 0 : model().getTurn();
    }

    /** The review switch as the pages read it: "0" while the app is under review. */
    public static String getMode() {
        return String.valueOf(getTurn());
    }

    /** The signed-in user's nickname, null before the user is loaded. */
    public static String getUserName() {
        UserInfo user = UserCenterViewModel.getInstance().getUserInfo();
        return user == null ? null : user.nickname;
    }

    public static int getAdTurn() {
        return model() == null ? 0 : model().getAdTurn();
    }

    public static boolean isAdPopConfirm() {
        return model() != null && model().getAdPopConfirm() == 1;
    }

    public static int getUserRegisterDay() {
        return model() == null ? 0 : model().getDay();
    }

    /** How many ads of the kind the SDK has counted (reward 4, full-screen 5; -1 for other kinds). */
    public static String getTadc(int adType) {
        return String.valueOf(AdSelector.loadCount(adType));
    }

    /** The channel the ad config was given for. */
    public static String getChannel() {
        return model() == null ? null : model().getChannel();
    }

    public static String getReallyChannel() {
        return getChannel();
    }

    public static String getDisplayId() {
        return getChannel();
    }

    /** The app id of the ad config, or null before it is in. */
    public static String getFallbackId() {
        return model() == null || model().getAppId() == 0 ? null : String.valueOf(model().getAppId());
    }

    /** The channel type the host started the SDK with (the first of its keywords), else "0". */
    public static String getChannelType() {
        AdConfig2 config = config();
        return config == null || config.keywords == null || config.keywords.isEmpty() ? "0" : config.keywords.iterator().next();
    }

    public static String getAppVersion() {
        return AppUtils.getVersionName(AdSdkManager.getInstance().getContext());
    }

    /**
     * Opens the SDK's web page with its page config, in any mode the host asks for, as the
     * extras the host's launchers write.
     */
    public static void openWebModule(int mode, String url, String pageConfig, Activity activity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("ext_webView_from_url", url);
        intent.putExtra("ext_webView_pageconfig", pageConfig);
        activity.startActivity(intent);
    }

    public static void openMiniProgram(String userName, String path) {
        AdSdkFacade.getAdPlatform().openMiniProgram(userName, path);
    }

    public static boolean isPackageInstalled(Context context, String packageName, String extra) {
        return PackageChecker.isPackageInstalled(context, packageName);
    }

    public static void reportEvent(String position, String action, String begin, String end, String override) {
        try {
            EventLogger.logEvent("reportEvent", new JSONObject().putOpt("position", position).putOpt("action", action)
                    .putOpt("begin", begin).putOpt("end", end).putOpt("override", override));
        } catch (JSONException ignored) {
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        return BarUtils2.getStatusBarHeight(activity);
    }

    public static int getBarHeight(Activity activity) {
        return getStatusBarHeight(activity);
    }

    /** The screen's cutout, as the app's cutout helper finds it for the Activity's window. */
    public static boolean isNotch(Context context) {
        return context instanceof Activity && DisplayCutoutHelper.getInstance().hasCutoutOn(((Activity) context).getWindow());
    }

    public static int getNotchBarHeight(Context context) {
        return context instanceof Activity ? DisplayCutoutHelper.getInstance().getSafeInsetTop(((Activity) context).getWindow()) : 0;
    }

    /** The height that content under a see-through status bar must leave free. */
    public static int getCutoutHeight(Activity activity) {
        return Math.max(getNotchBarHeight(activity), getStatusBarHeight(activity));
    }

    public static boolean isImmersive(Activity activity) {
        Window window = activity.getWindow();
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }

    /**
     * Lays the content under a transparent status bar when immersive, else colours the bar;
     * dark asks for dark icons on it.
     */
    public static void setStatusBarStyle(Activity activity, boolean immersive, String color, boolean dark) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = window.getDecorView().getSystemUiVisibility();
        if (immersive) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (!TextUtils.isEmpty(color)) {
            window.setStatusBarColor(Color.parseColor(color));
        }
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** The ad config the server answered, as JSON, or null before it is in. */
    public static String getConfig() {
        return model() == null ? null : new Gson().toJson(model());
    }

    public static String getCsjId() {
        return model() == null ? null : model().getAid();
    }

    /** The key an app lets sign in without a WeChat openId: the channel type it started with. */
    public static String getLoginKey() {
        return getChannelType();
    }

    /** Hands the app's download to the system's download manager. */
    public static void downloadApp(Activity activity, String url, String name, String fileName, String extra) {
        ApkDownloader.downloadApk(activity, url);
    }

    public static void runTask(AbstractAdTask task) {
        task.execute();
    }

    public static RewardDialogAd getRewardDialogAd() {
        return new RewardAdLoader();
    }

    /** The reward popup as a dialog ad: its result comes back under a key of its own. */
    public static DialogAd createDialogAd() {
        return new DialogAd() {
            @Override
            public void show(Activity activity, int from, String json, DialogAdListener listener) {
                String key = "dialogAd" + System.identityHashCode(this);
                // The popup reads the JSON as RewardAdInfo writes it, which does not read back into one.
                RewardAdInfo model = new RewardAdInfo() {
                    @Override
                    public String toString() {
                        return json;
                    }
                };
                RewardResultActivity.startWithFrom(activity, model, key, result -> listener.onResult(key, result));
            }

            @Override
            public void dismiss() {
            }
        };
    }

    /** Reports a click on a dialog ad's button. */
    public static void handleDialogAction(String adCode) {
        reportEvent(adCode, "click", null, null, null);
    }

    /** The interstitial shown on going back, through the ad policy's cache. */
    public static void loadBackInteractionAd(Activity activity, int adType, String adCode) {
        AdManager.showInteraction(activity, adCode);
    }
}
