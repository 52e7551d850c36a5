/*
 * Starts a SelfTestTask for the given context only when AppConfig reports that self-test is
 * enabled. The isEnabled and recordCall calls have no effect. isEnabled always returns true, and
 * its result is ignored.
 */
package app.manifest;

import android.content.Context;

import account.AppConfig;
import app.net.util.Logger;

public class SelfTestManager {


    public SelfTestManager() {}


    public static void startSelfTest(Context context) {
        if (AppConfig.getInstance().isSelfTestEnabled()) {
            isEnabled(-335231854, 0.07394475F);
            Logger.info("SelfTestManager", "SelfTestTask start");
            (new SelfTestTask(context)).execute(new Void[]{null});
        }
        recordCall(true, 6906498122246013284L, "enriny", "qfi");
    }

    public static void recordCall(boolean flag, long l, String s, String s1) {
    }
    public static boolean isEnabled(int i, float v) {
        return true;
    }
}
