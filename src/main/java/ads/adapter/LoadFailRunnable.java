/*
 * Carries one SDK load error to SplashAdapter.failSplash when run, formatting the error's code and
 * message into the failure text. SplashLoadCallback posts it to the main thread.
 */
package ads.adapter;

import com.bytedance.msdk.api.AdError;

import ad.crypto.ByteDecryptor;

public class LoadFailRunnable implements Runnable {
    public final SplashLoadCallback callback;
    public final AdError error;

    public LoadFailRunnable(SplashLoadCallback callback, AdError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        String msg = String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                error.code, error.message);
        callback.adapter.failSplash(11100, msg, callback.listener);
    }

}
