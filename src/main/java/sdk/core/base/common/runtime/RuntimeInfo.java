/*
 * Reads the ad SDK's runtime values for a debug screen. The app id and SDK version come from
 * AdSdkManager's app config, while the member id, token and ad config come from ConfigProvider.
 */
package sdk.core.base.common.runtime;

import ad.core.AdConfig2;
import ad.core.util.ConfigProvider;
import app.adsdk.init.AdSdkManager;

/**
 * What the ad SDK runs with, for the debug screen.
 */
public class RuntimeInfo {
    /**
     * appConfig can be null, for example before setup. The getters that use it return null in that
     * case instead of throwing.
     */
    private static AdConfig2 config() {
        return AdSdkManager.getInstance().appConfig;
    }

    public static String getAppId() {
        return config() == null ? null : config().getAppId();
    }

    public static String getMemberId() {
        return ConfigProvider.getMemberId();
    }

    public static String getToken() {
        return ConfigProvider.getToken();
    }

    public static String getSdkVersion() {
        return config() == null ? null : config().sdkVersion;
    }

    public static String getAdConfig() {
        return ConfigProvider.getConfig();
    }
}
