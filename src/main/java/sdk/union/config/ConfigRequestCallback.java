/*
 * Receives the outcome of the remote config request. Both paths notify the manager's queued
 * listeners and clear its updating flag. Only success stores the returned map in the config cache
 * and records the update time.
 */
package sdk.union.config;

import app.channel.PreferenceStore;
import app.network2.RequestCallback;
import app.network2.RequestError;
import app.network2.ResponseResult;
import app.net.util.Logger;

import java.util.Map;

public class ConfigRequestCallback implements RequestCallback {

    public final UnionConfigManager manager;

    public ConfigRequestCallback(UnionConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(RequestError error) {
        Logger.info("UnionConfigManager", "requestDatas error :" + error.toString());
        // Listeners are notified even on failure, so callers of fetchConfigIfNeeded still get a
        // callback and can read cached values.
        UnionConfigManager.notifyListeners(manager);
        UnionConfigManager.setUpdating(manager, false);
    }

    @Override
    public void onSuccess(ResponseResult result) {
        Map data = (Map) result.getData();
        if (data != null) {
            UnionConfigManager.getConfigStore(manager).putAll(data);
        }

        UnionConfigManager.notifyListeners(manager);
        // This timestamp lets fetchConfigIfNeeded skip requests until the interval passes. A
        // failed request keeps the old time, so the next call tries again.
        PreferenceStore.getInstance(UnionConfigManager.getContext(manager)).setLastUpdateTime(System.currentTimeMillis());
        UnionConfigManager.setUpdating(manager, false);
    }
}
