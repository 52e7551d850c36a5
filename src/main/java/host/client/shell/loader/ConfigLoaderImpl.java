/*
 * Adapts the shared config-loader interface to the app's A/B-test, function-config and
 * withdraw-config loaders, forwarding each loaded response to the caller's listener. A null
 * listener is allowed: the load still runs but its result is dropped.
 */
package host.client.shell.loader;

import app.home.config.AbTestLoader;
import app.home.config.PullUpAppConfig2;
import app.core.main.config.WithdrawConfig;

import vch.qqf.common.loader.QfqConfigInterfaceLoader;

public class ConfigLoaderImpl implements QfqConfigInterfaceLoader {
    /**
     * Static, so every instance sends A/B test fetches through this one loader.
     */
    public static AbTestLoader abTestManager = new AbTestLoader();

    @Override
    public void fetchAbTestData(int abInputId, IConfigResponseListener listener) {
        abTestManager.loadAbTest(abInputId, jsonObject -> {
            if (listener != null) {
                listener.onResponse(jsonObject);
            }
        });
    }

    @Override
    public void fetchFunctionConfigData(IConfigResponseListener listener) {
        PullUpAppConfig2.getInstance().load(response -> {
            if (listener != null) {
                listener.onResponse(response);
            }
        });
    }

    @Override
    public void fetchWithdrawConfigData(IConfigResponseListener listener) {
        WithdrawConfig.getInstance().load(response -> {
            if (listener != null) {
                listener.onResponse(response);
            }
        });
    }
}
