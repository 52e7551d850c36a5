package app.ad.impl;

import app.home.config.DrAppJsonConfig;
import app.service.ConfigService;
import app.service.ConfigServiceKt;

/**
 * Hands out the app's JSON config from the server (cached), or null when it can't be had.
 */
public class ConfigFetcher implements ConfigService {
    @Override
    public String getName() {
        return ConfigServiceKt.getClassName(this);
    }

    @Override
    public void fetchConfig(ResponseCallback responseCallback) {
        DrAppJsonConfig.getInstance().load(responseCallback::onResponse);
    }
}
