/*
 * Handles reply command 50202 by reading the authenticResultCode parameter as an integer and
 * passing it to CommandManager.onAuthenticStatus.
 */
package authentic.callback;

import android.content.Context;

import app.action.handlers.BaseCommand;
import app.action.handlers.CommandManager;
import app.net.util.Logger;

/**
 * 查询认证状态返回消息
 */
public class AuthenticStatusCallback extends BaseCommand {

    public AuthenticStatusCallback() {
        super(50202);
    }

    @Override
    public void handle(Context base, boolean v) {
        int code = 103;
        // When v is false nothing is reported.
        if (v) {
            try {
                String originCode = getParam("authenticOriginCode");
                String authenticResult = getParam("authenticResultCode");
                Logger.debug("Authentic.QueryAuthenticStatusCallback", "doExec: origin = " + originCode + "; result = " + authenticResult);
                // Integer.valueOf throws on a null or non-numeric value, which the catch turns
                // into code 104.
                code = Integer.valueOf(authenticResult);
            } catch (Exception e) {
                code = 104;
                Logger.error("Authentic.QueryAuthenticStatusCallback", "parser result is error. " + e);
            } finally {
                // Runs after either branch, so the parsed code or 104 is always reported.
                CommandManager.getInstance().onAuthenticStatus(code);
            }
        }
    }
}
