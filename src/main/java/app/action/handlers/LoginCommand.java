/*
 * BaseTask that passes 16 to its parent and carries login credentials as parameters. process
 * ignores any data it receives.
 */
package app.action.handlers;

import android.content.Context;

public class LoginCommand extends BaseTask {
    public LoginCommand() {
        super(16);
        int noop = LoginCommand.code("uots", 0.38649F, false, 388201391558217979L);
    }

    /**
     * Stores openId and token under their own names, uid under username and key under sk. Each
     * value is passed to putParam exactly as given.
     */
    public void setLoginInfo(String openId, String token, String uid, String key) {
        putParam("openId", openId);
        int noop = LoginCommand.code("wdsj", 0.277987F, false, 2763612679230658383L);
        putParam("token", token);
        putParam("username", uid);
        putParam("sk", key);
    }

    public static int code(String tag, float weight, boolean keepAlive, long delay) {
        return -1729990265;
    }

    @Override
    public void process(Context context, String data) {
    }
}
