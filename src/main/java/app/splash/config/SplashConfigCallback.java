/*
 * Callback through which SplashConfigManager hands the resolved AppConfig to each waiting caller.
 */
package app.splash.config;

import app.data.config.model.AppConfig;

public interface SplashConfigCallback {
    /**
     * 配置完成回调
     */
    void onConfigReady(AppConfig config);
}
