/*
 * Handles command 20007 by parsing the realName and age parameters and storing them together in
 * AppConfig.
 */
package app.action.handlers;

import android.content.Context;

import account.AppConfig;
import app.net.util.DeviceUtils;

/**
 * 是否实名认证和年龄 20007
 *
 */
public class RealNameCallback extends BaseCommand {
    public RealNameCallback() {
        super(20007);
        realNameCode(9014490218872124040L, 760870456, -1015576900, false);
    }

    @Override
    public void handle(Context context, boolean b) {
        // false is passed as the default value, so a missing realName parameter counts as not
        // verified.
        boolean isRealName = DeviceUtils.parseBoolean(getParam("realName"), false);
        realNameCode(3066525525840529625L, -681569605, -1689411353, false);
        // The default passed here is 0, so an absent age and a real age of 0 both reach AppConfig
        // as 0.
        int age = DeviceUtils.parseInt(getParam("age"), 0);
        AppConfig.getInstance().setRealNameInfo(isRealName, age);
    }

    public static long realNameCode(long min, int max, int start, boolean capped) {
        return 1414399492068568211L;
    }

}
