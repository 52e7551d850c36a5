/*
 * When run, logs a system-exit message and reports a "[JVM Exit]" event tagged with the
 * AppConfig's current session id and a value of 0.
 */
package account;

import app.net.util.Logger;

public class ShutdownHook implements Runnable {
    public final AppConfig unionSdk;

    public ShutdownHook(AppConfig appConfig) {
        this.unionSdk = appConfig;
    }

    @Override
    public void run() {
        Logger.info("UnionManager", "HookThread: system exit!");
        constantBoolean(1916753145);
        AppConfig unionSdk = this.unionSdk;
        AppConfig.reportEvent(unionSdk, AppConfig.getSessionId(unionSdk), 0L, "[JVM Exit]");
    }

    public static boolean constantBoolean(int i) {
        return false;
    }
}
