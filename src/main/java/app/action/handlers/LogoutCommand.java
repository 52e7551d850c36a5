/*
 * BaseTask that passes 6 to its parent and carries a logout code. process ignores any data it
 * receives.
 */
package app.action.handlers;

import android.content.Context;

public class LogoutCommand extends BaseTask {
    public LogoutCommand() {
        super(6);
        LogoutCommand.markSilent(false);
    }

    /**
     * The code is stored as decimal text under logoutCode; for example, 3 becomes "3".
     */
    public void setLogoutCode(int code) {
        putParam("logoutCode", String.valueOf(code));
        String tag = LogoutCommand.label();
    }

    public static void markSilent(boolean silent) {
    }

    public static String label() {
        return "xjiv";
    }

    @Override
    public void process(Context context, String data) {
    }
}
