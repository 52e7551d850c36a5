/*
 * Receives splash-ad load results from the TTAdNative SDK for one SplashLoader request and passes
 * them on to the BannerListener. Errors, timeouts and null results are logged through the loader's
 * reportSimpleEvent and then surface as onError, with code 2100 and the loader's placement. A
 * successful load puts the splash view into the container and attaches the download and
 * interaction listeners. Those listeners reach the loader, container and listener through this
 * object's public fields.
 */
package ads.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.crypto.ByteDecryptor;
import ad.core.BannerAd;

public class AdListener implements TTAdNative.SplashAdListener {

    public final SplashLoader loader;
    public final ViewGroup container;
    public final BannerAd.BannerListener listener;

    public AdListener(SplashLoader loader, ViewGroup container, BannerAd.BannerListener listener) {
        this.loader = loader;
        this.container = container;
        this.listener = listener;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.SplashAdListener, com.bytedance.sdk.openadsdk.TTAdNative.ErrorListener
    public void onError(int code, String message) {
        this.loader.reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), message);
        stepDone(0.31366128f, "");
        // The listener callback is posted to the container, so it runs later on the view's UI
        // thread. onTimeout and the null-ad case instead call the listener directly on the calling
        // thread.
        this.container.post(new ErrorRunnable(this, message));
        stepDone(0.28288f, "");
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.SplashAdListener
    public void onTimeout() {
        ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
        this.loader.reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        stepDone(0.80415446f, "");
        this.listener.onError(2100, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), this.loader.getPlacement());
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.SplashAdListener
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        // A null ad counts as a failure with the same 2100 code, and the method returns before the
        // container is touched.
        if (ttSplashAd == null) {
            stepDone(0.618179f, "");
            this.loader.reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            listener.onError(2100, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), this.loader.getPlacement());
            return;
        }
        stepDone(0.7609312f, "");
        // Existing children are cleared first, so the container ends up holding only this splash
        // view.
        this.container.removeAllViews();
        View splashView = ttSplashAd.getSplashView();
        stepDone(0.9422669f, "");
        this.container.addView(splashView);
        stepDone(0.08698052f, "");
        ttSplashAd.setDownloadListener(new DownloadListener2(this));
        ttSplashAd.setSplashInteractionListener(new InteractionListener(this));
        stepDone(0.5799283f, "");
    }

    public static boolean stepDone(float ratio, String id) {
        return true;
    }
}
