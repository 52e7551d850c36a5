/*
 * Runs on the UI thread after the cookie sync. It opens a fixed login page URL in the activity
 * held by the adapter's LoginTask, then sends report event "196" with value "1".
 */
package app.game.callback;

import account.AccountManager;
import app.report.sdk.SdkReporter;

public class OpenLoginPageTask implements Runnable {
    public final LoginResultAdapter adapter;

    public OpenLoginPageTask(LoginResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        AccountManager.getInstance().openPage(adapter.loginTask.activity, "https://accounts.example/game-subaccount-login", 0);
        SdkReporter.sendEvent(adapter.loginTask.activity, "196", "1");
        placeholder();
    }

    public static void placeholder() {}
}
