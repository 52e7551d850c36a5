/*
 * Remote config loader cached under PullUpAppConfigConfig2 and fetched from
 * Home/PullUpAppConfigConfig2. SplashConfigManager reads splash settings through its shared
 * instance.
 */
package app.home.config;

import app.home.config.base.RemoteConfigLoader;

public class PullUpAppConfig2 extends RemoteConfigLoader {

    public static final PullUpAppConfig2 INSTANCE = new PullUpAppConfig2();

    public static PullUpAppConfig2 getInstance() {
        return INSTANCE;
    }

    @Override
    public String getConfigKey() {
        return "PullUpAppConfigConfig2";
    }

    @Override
    public String getUrlPath() {
        return "Home/PullUpAppConfigConfig2";
    }
}
