/*
 * Runnable that sets the shared config state to "0"; its session is unused.
 */
package app.payment;

import account.AppConfig;

public class ResetTask implements Runnable {
	public ResetTask(PaymentSession session) {
		
	}
	
	@Override
	public void run() {
		AppConfig.getInstance().setState("0");
	}
}
