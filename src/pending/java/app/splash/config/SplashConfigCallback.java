package app.splash.config;

import sdk.core.base.model.PullUpConfig;

public interface SplashConfigCallback {
    /**
     * 配置完成回调
     */
    void onConfigReady(PullUpConfig config);
}
