/*
 * Receives the splash load result for one SplashAdapter and its listener. Success passes the
 * adapter's current splashAd to showSplashAd, and a timeout fails at once through failSplash. A
 * load error is wrapped in a LoadFailRunnable and posted to the main thread.
 */
package ads.adapter;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

import ad.core.BannerAd;
import ad.crypto.ByteDecryptor;
import ads.loader.ThreadUtil;

public class SplashLoadCallback implements GMSplashAdLoadCallback {
    public final SplashAdapter adapter;
    public final BannerAd.BannerListener listener;

    public SplashLoadCallback(SplashAdapter adapter, BannerAd.BannerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onAdLoadTimeout() {
        String msg = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
        adapter.failSplash(11100, msg, listener);
    }

    @Override
    public void onSplashAdLoadFail(@NonNull AdError error) {
        // Posted instead of handled here, so that failSplash and the listener run on the main
        // thread.
        ThreadUtil.runOnMainThread(new LoadFailRunnable(this,error));
    }

    @Override
    public void onSplashAdLoadSuccess() {
        // Reads the adapter's splashAd field, so a later load on the same adapter would change
        // which ad is shown here.
        adapter.showSplashAd(SplashAdapter.getSplashAd(adapter), listener);
    }

}
