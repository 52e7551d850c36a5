// Placeholder until issue 10 brings app/splash/config: only the member that
// app.qfq.component.debug.DebugInfoActivity implements.
package app.splash.config;

import app.data.config.model.AppConfig;

public interface SplashConfigCallback {
    void onConfigReady(AppConfig config);
}
