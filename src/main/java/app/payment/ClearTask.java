/*
 * Runnable that sets the shared config state to "0" and ignores its session.
 */
package app.payment;

import account.AppConfig;

public class ClearTask implements Runnable {
		public ClearTask(PaymentSession session) {
			
		}
		
		@Override
		public void run() {
			AppConfig.getInstance().setState("0");
		}
	}
