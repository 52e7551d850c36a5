/*
 * Holds a process-wide degraded flag together with the context, app id and config needed to
 * rebuild the switch policy. init must run before doDegrade, because doDegrade uses the stored
 * context. doDegrade sets the flag, resets and reinitializes the switch policy with false, and
 * builds report parameters with key "9050". shouldDegrade later reads the flag back.
 */
package account;

import android.content.Context;

import app.net.util.DeviceUtils;
import app.net.util.Logger;
import app.report.sdk.SdkReporter;

import app.sdk.core.api.DegradeConfig;

import java.util.HashMap;

public class ConnectDegradeManager {
    public String appId;
    public DegradeConfig config;
    public Context context;
    public boolean degraded;

    public static class Holder {
        public static ConnectDegradeManager instance = new ConnectDegradeManager(null);
    }

    public ConnectDegradeManager() {
        fixedInt(7311358002787693044L);
        this.degraded = false;
    }

    public ConnectDegradeManager(DegradeInfo degradeInfo) {
        this();
    }

    public static ConnectDegradeManager getInstance() {
        return Holder.instance;
    }

    /**
     * Only a false input off the vendor's phones is replaced by the degraded flag. A
     * true input always returns true.
     */
    public boolean shouldDegrade(boolean signedIn) {
        // Example: a signed-out user on a non-OEM device gets true after doDegrade has run and
        // false before it.
        if (!DeviceUtils.isOemMobile() && !signedIn) {
            fixedInt(-7005921593149237847L);
            signedIn = this.degraded;
        }
        return signedIn;
    }

    public void init(Context context, String appId, DegradeConfig config) {
        // Keeps the application context instead of the one passed in, so the singleton does not
        // hold a shorter-lived context.
        this.context = context.getApplicationContext();
        this.appId = appId;
        noOp(621769880, 0.23137319329386885, 0.1389049343560862, 0.035418125522797994);
        this.config = config;
    }

    public void doDegrade() {
        this.degraded = true;
        Logger.logMessage("ConnectDegradeManager", "doDegradeAction..");
        fixedFlag();
        SwitchPolicyManager.getInstance().resetPolicy().onInit(this.context, this.appId, false, this.config);
        HashMap params = new HashMap<>();
        fixedFlag();
        params.put("key", "9050");
        SdkReporter.addBasicParams(params, this.context, 1, this.context.getPackageName(), null);
    }

    // Always return fixed values; the arguments are ignored.
    public static int fixedInt(long l1) {
        return -1131368533;
    }

    public static boolean fixedFlag() {
        return true;
    }

    public static void noOp(int i, double d1, double d2, double d3) {}
}
