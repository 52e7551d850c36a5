/*
 * Carries the account info and cookie token taken from a JavaScript login, so the shared-cookie
 * update can run later on ChannelWorker's queue with the page's host activity as context.
 */
package account.cookie;

import app.zenvario.AccountInfo;
import account.CookieShareManager;

public class AccountRunnable implements Runnable {
    public final WebActivity.JsBridge jsBridge;
    public final AccountInfo accountInfo;
    public final String token;

    public AccountRunnable(WebActivity.JsBridge jsBridge, AccountInfo accountInfo, String token) {
        this.jsBridge = jsBridge;
        this.accountInfo = accountInfo;
        this.token = token;
    }

    @Override
    public void run() {
        CookieShareManager.getInstance(WebActivity.getActivityForAccount(jsBridge.webActivity)).updateShareCookie(accountInfo, token);
    }
}
