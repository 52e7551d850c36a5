package app.action.handlers;

import android.content.Context;

import account.AppConfig;

/**
 * Command 40003: the device's finger code from the union side, which the account pages read.
 */
public class FingerCodeTask extends BaseCommand {
    public FingerCodeTask() {
        super(40003);
    }

    @Override
    public void handle(Context context, boolean executeLocal) {
        AppConfig.getInstance().fingerCode = getParam("fingerCode");
    }
}
