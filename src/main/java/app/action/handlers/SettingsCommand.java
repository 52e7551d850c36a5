/*
 * BaseTask that passes 3 to its parent and carries assist settings text and a login-restore flag.
 * process ignores any data it receives.
 */
package app.action.handlers;

import android.content.Context;

public class SettingsCommand extends BaseTask {
    public SettingsCommand() {
        super(3);
        SettingsCommand.enable(false);
    }

    /**
     * isEnable is stored under loginRestoreByClient as the text "true" or "false".
     */
    public void setSettings(String settings, boolean isEnable) {
        putParam("assitSettingsCache", settings);
        putParam("loginRestoreByClient", String.valueOf(isEnable));
        SettingsCommand.enable(false);
    }

    public static boolean enable(boolean accepted) {
        return true;
    }

    @Override
    public void process(Context context, String data) {
    }
}
