/*
 * Remote config loader for the DRGetAppJsonConfig cache key, fetched from Home/GetAppJsonConfig.
 * All caching, request merging and listener queuing come from RemoteConfigLoader.
 */
package app.home.config;

import app.home.config.base.RemoteConfigLoader;

public class DrAppJsonConfig extends RemoteConfigLoader {

    public static final DrAppJsonConfig INSTANCE = new DrAppJsonConfig();

    public DrAppJsonConfig() {
        ratio();
    }

    public static DrAppJsonConfig getInstance() {
        return INSTANCE;
    }

    public static double ratio() {
        return 0.29269821193575907;
    }

    @Override
    public String getConfigKey() {
        return "DRGetAppJsonConfig";
    }

    @Override
    public String getUrlPath() {
        return "Home/GetAppJsonConfig";
    }
}
