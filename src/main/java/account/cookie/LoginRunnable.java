/*
 * Finishes a web login on the WebView's thread. It reports success to AccountManager, hands the
 * raw login string to PayManager as its pay token, then closes the page.
 */
package account.cookie;

import app.zenvario.AccountInfo;
import account.AccountManager;
import app.pay.PayManager;

public class LoginRunnable implements Runnable {
    public final WebActivity.JsBridge jsBridge;
    public final AccountInfo accountInfo;
    public final String loginData;

    public LoginRunnable(WebActivity.JsBridge jsBridge, AccountInfo accountInfo, String msg) {
        this.jsBridge = jsBridge;
        this.accountInfo = accountInfo;
        this.loginData = msg;
    }

    @Override
    public void run() {
        // Result code 0 marks success here; handleExit reports 1 with no account when a login page
        // closes without a login.
        AccountManager.getInstance().onLoginResult(0, accountInfo, -1);
        PayManager.getInstance().setPayToken(loginData);
        jsBridge.webActivity.closeWindow();
    }
}
