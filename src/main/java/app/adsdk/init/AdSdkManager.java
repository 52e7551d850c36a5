package app.adsdk.init;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import ad.config.AdConfigResponse;
import ad.config.AdMediaConfig;
import ad.config.BaseResponse;
import ad.core.AdConfig2;
import ad.core.AdSdkFacade;
import ad.core.SplashListener;
import ad.core.service.NetworkClient;
import ad.core.util.EventLogger;
import ad.config.UserAccount;
import app.net.util.DeviceIdHelper;
import app.net.util.SystemInfo;

/**
 * The ad SDK's state: the config the host starts it with, the ad config the server answers (which
 * positions, networks and units to use) and the device it runs on.
 */
public class AdSdkManager {
    public static final String AD_CONFIG_PATH = "v1/adconfig";

    private static final AdSdkManager INSTANCE = new AdSdkManager();

    public AdConfig2 appConfig;
    private Application context;
    private AdConfigResponse adConfig;

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the host's config, fetches the ad config and tells the listener how that went. */
    public void init(Application application, AdConfig2 config, SplashListener listener) {
        context = application;
        appConfig = config;
        JSONObject params = new JSONObject();
        try {
            params.putOpt("appId", config.getAppId()).putOpt("mediaId", config.getMediaId())
                    .putOpt("userId", config.getUserId()).putOpt("packageName", config.codeId);
        } catch (JSONException ignored) {
        }
        NetworkClient.getInstance().post(null, AD_CONFIG_PATH, params, new NetworkClient.NetworkCallback() {
            @Override
            public void onResponse(JSONObject response) {
                setAdConfig(response);
                listener.onInitSuccess();
            }

            @Override
            public void onErrorResponse(String message) {
                listener.onError(message);
            }
        });
    }

    /** Parses the server's ad config answer and keeps it. */
    public AdConfigResponse setAdConfig(JSONObject response) {
        adConfig = new Gson().fromJson(response.toString(), AdConfigResponse.class);
        return adConfig;
    }

    public AdConfigResponse.AdConfigModel getAdConfigModel() {
        return adConfig == null ? null : adConfig.getModel();
    }

    /** The last answer, whose ext carries the token and the coin and cash balance. */
    public BaseResponse getExtConfigValue() {
        return adConfig;
    }

    public AdMediaConfig getMediaConfig() {
        return appConfig == null ? null : appConfig.getTargetInfo();
    }

    public TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    public Context getContext() {
        return context;
    }

    public String getToken2() {
        return adConfig == null || adConfig.getExt() == null ? null : adConfig.getExt().getToken();
    }

    public String getDeviceId() {
        return context == null ? null : SystemInfo.getDeviceId(context);
    }

    /** The signed-in member's id, or null before sign-in. */
    public String getModelId() {
        UserAccount account = AdSdkFacade.getAdPlatform().getUserAccount();
        return account == null ? null : account.getId();
    }

    /** The device's OAID as the device-id reader gives it ("" where the device has none). */
    public String getOaid() {
        return context == null ? "" : DeviceIdHelper.readIds(context).getOaid();
    }

    /** Reports that an ad's download prompt popped up. */
    public void reportPopup(String platform, int adType) {
        try {
            EventLogger.trackStrict("adPopup", new JSONObject().putOpt("platform", platform).put("adType", adType), true);
        } catch (JSONException ignored) {
        }
    }
}
