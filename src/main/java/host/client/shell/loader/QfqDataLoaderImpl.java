package host.client.shell.loader;

import ad.core.util.ConfigProvider;

import vch.qqf.common.loader.QfqDataLoader;

public class QfqDataLoaderImpl implements QfqDataLoader {

    /*
     * get the ad config from the ad sdk
     * @return config
     */
    @Override
    public String getConfig() {
        return ConfigProvider.getConfig();
    }

    @Override
    public boolean isInstallExpired() {
        // Always reports the install as not expired.
        return false;
    }

    @Override
    public boolean isManualAdOpen() {
        // Always reports manual ads as off.
        return false;
    }

}
