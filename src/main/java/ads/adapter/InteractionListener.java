/*
 * Relays the user and lifecycle events of a displayed splash ad to the BannerListener, logging
 * each one first through the loader's reportSimpleEvent. The first show also stands for load
 * success: the loader's shown flag makes onAdLoaded fire once per loader. A skip maps to
 * onAdClosed and the end of the countdown maps to onTimeout.
 */
package ads.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.crypto.ByteDecryptor;

public class InteractionListener implements TTSplashAd.AdInteractionListener {
    public final AdListener adListener;

    public InteractionListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public static float sampleRate() {
        return 0.039093316f;
    }

    public static boolean checkState(int state, String tag, boolean flag, long timestamp) {
        return false;
    }

    public static float sampleRatio(long firstSample, double mean, double stddev) {
        return 0.01218158f;
    }

    @Override // com.bytedance.sdk.openadsdk.TTSplashAd.AdInteractionListener
    public void onAdClicked(View view, int i) {
        // The SDK's int interaction type is appended to an empty string and sent as the report
        // detail.
        this.adListener.loader.reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), i + "");
        checkState(-1073141521, "", true, 5177555584467149267L);
        this.adListener.listener.onAdClicked();
    }

    @Override // com.bytedance.sdk.openadsdk.TTSplashAd.AdInteractionListener
    public void onAdShow(View view, int i) {
        this.adListener.loader.reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), i + "");
        // shown starts false in the SplashLoader constructor. So the first onAdShow calls
        // onAdLoaded, with null for both arguments, and sets the flag. A later show on the same
        // loader only reports.
        if (!SplashLoader.getShown(this.adListener.loader)) {
            this.adListener.listener.onAdLoaded(null, null);
            SplashLoader.setShown(this.adListener.loader, true);
        }
        sampleRate();
        // Runs on every show, not just the first, and passes the ad info's channel and 1 to
        // reportError.
        this.adListener.loader.reportError(this.adListener.loader.getAdInfo().getChannel(), 1);
    }

    @Override // com.bytedance.sdk.openadsdk.TTSplashAd.AdInteractionListener
    public void onAdSkip() {
        this.adListener.loader.reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
        sampleRate();
        this.adListener.listener.onAdClosed();
    }

    @Override // com.bytedance.sdk.openadsdk.TTSplashAd.AdInteractionListener
    public void onAdTimeOver() {
        this.adListener.loader.reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
        sampleRatio(6103092412308773069L, 0.6040066352974429d, 0.2464156070893352d);
        this.adListener.listener.onTimeout();
    }
}
