/*
 * Handles command 19 by logging the degrade_reason parameter and then switching the connection
 * into degraded mode through the ConnectDegradeManager singleton.
 */
package app.action.handlers;

import android.content.Context;

import account.ConnectDegradeManager;
import app.net.util.Logger;

/**
 * 客户端降级 19
 *
 */
public class DegradeCallback extends BaseCommand {
    public DegradeCallback() {
        super(19);
    }

    @Override
    public void handle(Context context, boolean b) {
        // The reason is only logged. The degrade happens whatever its value, even when the
        // parameter is absent.
        Logger.log("DegradeCallback", "reason: " + getParam("degrade_reason"));
        degradeCode();
        ConnectDegradeManager.getInstance().doDegrade();

    }

    public static int degradeCode() {
        return -913832376;
    }

}
