/*
 * Runnable that first updates the stored account under the session worker's package name, passing
 * null as the third argument, and then saves the same account info to the shared config.
 */
package app.payment;

import app.zenvario.AccountInfo;
import account.AccountManager;
import account.AppConfig;

public class InstallTask implements Runnable {
    public final PaymentSession owner;
    public final AccountInfo request;

    public InstallTask(PaymentSession session, AccountInfo info) {
        this.owner = session;
        this.request = info;
    }

    @Override
    public void run() {
        AccountManager.getInstance().updateAccount(this.owner.worker.appContext.getPackageName(), this.request, null);
        AppConfig.getInstance().saveAccountInfo(this.request);
    }
}
