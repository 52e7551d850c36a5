/*
 * Handles exit command 20005. When exit_type is "union_exit_confirm", AppConfig is told that the
 * exit was confirmed; otherwise it is told that the exit was cancelled. Both paths pass the
 * client_pkgname parameter.
 */
package app.action.handlers;

import android.content.Context;

import account.AppConfig;

/**
 * 退出 20005
 *
 */
public class ExitCallback extends BaseCommand {
    public ExitCallback() {
        super(20005);
        exitCode(-4332053142177429180L);
    }

    @Override
    public void handle(Context context, boolean b) {
        String exitType = getParam("exit_type");
        // Because the literal is compared against the value, a missing or unknown exit_type falls
        // to the cancel branch.
        if ("union_exit_confirm".equals(exitType)) {
            exitCode(5627848323589327065L);
            AppConfig.getInstance().onExitConfirm(getParam("client_pkgname"));
        } else {
            AppConfig.getInstance().onExitCancel(getParam("client_pkgname"));
        }
        checkExit(true, 0.30987674f, 0.1228252989357399);
    }

    public static double exitCode(long seed) {
        return 0.841089167716291;
    }

    public static boolean checkExit(boolean live, float balance, double seed) {
        return true;
    }

}
