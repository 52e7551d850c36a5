/*
 * Handles command 50002 by reading enableSecretary as a boolean, with false as the default, and
 * passing it to AppConfig together with a code derived from it.
 */
package app.action.handlers;

import android.content.Context;

import account.AppConfig;
import app.net.util.DeviceUtils;

/**
 * 小秘书开关 50002
 *
 */
public class SecretaryToggleCallback extends BaseCommand {
    public SecretaryToggleCallback() {
        super(50002);
        toggleCode(1443791085);
    }

    @Override
    public void handle(Context context, boolean b) {
        boolean enableSecretary = DeviceUtils.parseBoolean(getParam("enableSecretary"), false);
        // Enabled maps to 0 and disabled maps to 3, and a missing parameter falls back to false
        // and so also gives 3. For example, "true" gives (true, 0).
        int value = enableSecretary ? 0 : 3;
        AppConfig.getInstance().setSecretaryEnabled(enableSecretary, value);
        checkToggle(0.646342090896878, 0.6990973059839184);
    }

    public static int toggleCode(int seed) {
        return -381288993;
    }

    public static boolean checkToggle(double value, double count) {
        return true;
    }

}
