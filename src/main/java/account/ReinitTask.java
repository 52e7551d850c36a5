/*
 * Runnable that logs the given init code and asks the SDK manager held by the AppConfig to
 * reinitialize; the code appears only in the log message.
 */
package account;

import app.net.util.Logger;

public class ReinitTask implements Runnable {
    public final AppConfig unionSdk;
    public final int initCode;

    public ReinitTask(AppConfig appConfig, int i) {
        this.unionSdk = appConfig;
        this.initCode = i;
    }

    @Override
    public void run() {
        Logger.info("UnionManager", "checkSdkInit, reinit, initCode = " + this.initCode);
        constantInt(0.1485054451931993d);
        AppConfig.getSdkManager(this.unionSdk).reinit();
    }

    public static int constantInt(double d) {
        return -1706286659;
    }
}
