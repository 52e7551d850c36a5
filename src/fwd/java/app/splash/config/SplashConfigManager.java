// Placeholder until issue 10 brings app/splash/config: only the member that
// app.qfq.component.debug.DebugInfoActivity uses.
package app.splash.config;

public class SplashConfigManager {
    public static void requestConfig(SplashConfigCallback listener) {
    }
}
