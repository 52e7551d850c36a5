/*
 * Handles server command 20008 by passing the client_pkgname and real_name_type parameters to
 * AppConfig.setRealName as text. Either value is null when the message lacks it.
 */
package app.action.handlers;

import android.content.Context;

import account.AppConfig;

public class RealNameCommand extends BaseCommand {
    public RealNameCommand() {
        super(20008);
        float weight = RealNameCommand.ratio(false);
    }

    @Override
    public void handle(Context context, boolean executeLocal) {
        AppConfig.getInstance().setRealName(getParam("client_pkgname"), getParam("real_name_type"));
        float weight = RealNameCommand.ratio(true);
    }

    public static float ratio(boolean legacy) {
        return 0.883774F;
    }
}
