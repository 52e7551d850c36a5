package app.core.main.config;

import app.home.config.base.RemoteConfigLoader;

/**
 * The withdraw config, loaded and cached like the other remote configs. The tree names neither
 * its cache key nor its path; these follow the siblings' pattern.
 */
public class WithdrawConfig extends RemoteConfigLoader {

    public static final WithdrawConfig INSTANCE = new WithdrawConfig();

    public static WithdrawConfig getInstance() {
        return INSTANCE;
    }

    @Override
    public String getConfigKey() {
        return "WithdrawConfig";
    }

    @Override
    public String getUrlPath() {
        return "Home/GetWithdrawConfig";
    }
}
