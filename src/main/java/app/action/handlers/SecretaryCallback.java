/*
 * Handles command 50003 by parsing the secretaryUnread parameter as an integer, with 0 passed as
 * the default, and storing the count in AppConfig.
 */
package app.action.handlers;

import android.content.Context;

import account.AppConfig;
import app.net.util.DeviceUtils;

//小秘书 50003
public class SecretaryCallback extends BaseCommand {
    public SecretaryCallback() {
        super(50003);
        computeWeight(0.45471853666887463, 0.36756164f);
    }

    @Override
    public void handle(Context context, boolean b) {
        // A missing value and a real zero both end up as 0 unread.
        int count = DeviceUtils.parseInt(getParam("secretaryUnread"), 0);
        touch();
        AppConfig.getInstance().setSecretaryUnread(count);

    }

    public static void touch() {
    }

    public static long computeWeight(double value, float other) {
        return -271539670181519813L;
    }

}
