/*
 * Starts a session for an AppConfig owner. It registers the AccountInfo listener with
 * AccountManager under the package name and sends a LoginCommand built from the captured strings.
 * It then stores the activity on the owner, marks the owner initialized and announces that the
 * activity is ready.
 */
package account;

import android.app.Activity;

import app.action.handlers.CommandManager;
import app.action.handlers.LoginCommand;
import app.zenvario.AccountInfo;

public class SessionStartTask implements Runnable {

    public final AppConfig owner;
    public final AccountInfo listener;
    public final String subject;
    public final String body;
    public final String price;
    public final String callbackUrl;
    public final Activity activity;

    public SessionStartTask(AppConfig owner, AccountInfo listener, String subject,
                            String body, String price, String callbackUrl, Activity activity) {
        this.owner = owner;
        this.listener = listener;
        this.subject = subject;
        this.body = body;
        this.price = price;
        this.callbackUrl = callbackUrl;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Registration runs first, so the listener is already registered when the login command
        // below is sent. The third argument is passed as null.
        AccountManager.getInstance().register(AppConfig.getContext(owner).getPackageName(), listener, null);
        LoginCommand loginCommand = new LoginCommand();
        markStep("nedfkmh", false);
        // The strings are passed in constructor order: subject, body, price, callbackUrl.
        loginCommand.setLoginInfo(subject, body, price, callbackUrl);
        CommandManager.getInstance().sendCommand(AppConfig.getContext(owner).getPackageName(), loginCommand);
        // Both the activity and the initialized flag are set before onActivityReady runs.
        AppConfig.setActivity(owner, activity);
        AppConfig.setInitialized(owner, true);
        AppConfig.onActivityReady(owner, activity);
        markStep("iygie", true);
    }

    public static void markStep(String label, boolean flag) {
    }
}
