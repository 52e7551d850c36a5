package ad.core.service;

import org.json.JSONObject;

import ad.config.AdConfigResponse;
import ad.config.AppConfig;
import ad.core.AdSdkFacade;
import app.adsdk.init.AdSdkManager;

/**
 * Whether the app runs with ads open, whether the SDK has its config and a signed-in member, and
 * the SDK's requests to the host's server.
 */
public class AppOpenChecker {
    private static final AppOpenChecker INSTANCE = new AppOpenChecker();

    public static AppOpenChecker getInstance() {
        return INSTANCE;
    }

    public static AppOpenChecker getConfig() {
        return INSTANCE;
    }

    /** Ads are open once the ad config is in and does not switch them off. */
    public boolean isOpen() {
        AdConfigResponse.AdConfigModel model = AdSdkManager.getInstance().getAdConfigModel();
        return model != null && model.getOff() == 0;
    }

    public boolean isEnabled() {
        return isOpen();
    }

    public boolean isReady() {
        return AdSdkManager.getInstance().getAdConfigModel() != null;
    }

    public boolean isLoggedIn() {
        return AdSdkFacade.getAdPlatform().getUserAccount() != null;
    }

    public void request(String baseUrl, String path, JSONObject params, NetworkClient.NetworkCallback callback) {
        NetworkClient.getInstance().request(baseUrl, path, params, callback);
    }

    /** The app template of the ad config (navigation, guides, risk limits), or null. */
    public AppConfig getAppConfig() {
        AdConfigResponse.AdConfigModel model = AdSdkManager.getInstance().getAdConfigModel();
        return model == null ? null : model.getTemplate();
    }

    public Object getTemplateConfig() {
        return getAppConfig();
    }
}
