/*
 * Checks whether the owning config is ready and logs that result with its version; when it is not
 * ready and fewer than three retries have been made, it asks for another retry.
 */
package app.payment;

import app.net.util.Logger;

public class ApkInitTask implements Runnable {
		public final LocalServiceConfig owner;

		public ApkInitTask(LocalServiceConfig local) {
			this.owner = local;
		}

		@Override
		public void run() {
			final boolean init = LocalServiceConfig.isReady(owner);
			Logger.info("SdkToApkInvoker", "initInvoker, mApkVersion = " + LocalServiceConfig.getApkVersion(owner) + ", result=" + init);
			if (!init && LocalServiceConfig.getRetryCount(owner) < 3) {
				LocalServiceConfig.retry(owner);
			}
		}

	}
