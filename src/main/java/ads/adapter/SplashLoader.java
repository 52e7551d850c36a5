/*
 * Loads one splash ad through the TTAdNative SDK for a given request and ad info. show hands
 * straight to load. load fails through the BannerListener with code 2100 if the SDK ad manager is
 * missing or the container is not visible. Otherwise it builds an AdSlot and calls loadSplashAd
 * with an AdListener bound to this loader and the container. The shown flag is shared with
 * InteractionListener so onAdLoaded fires once.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import ad.crypto.ByteDecryptor;
import ad.core.BannerAd;
import app.adsdk.init.AdSdkManager;
import ad.config.AdInfo;
import ad.config.AdReportBuilder;
import ad.config.AdRequest;

public class SplashLoader extends AdBase implements BannerAd {

    /**
     * False until the first onAdShow; InteractionListener reads and writes it through getShown and
     * setShown.
     */
    public boolean shown;

    public SplashLoader(AdRequest adRequest, AdInfo adInfo, String str, Activity activity) {
        super(adRequest, adInfo, str, activity, false);
        markStep(2011944481, 0.038291709836451915, 6064272333349288186L);
        this.shown = false;
    }

    public static boolean getShown(SplashLoader loader) {
        return loader.shown;
    }

    public static boolean setShown(SplashLoader loader, boolean shown) {
        loader.shown = shown;
        return shown;
    }

    @Override
    public void destroy() {
    }

    /**
     * The slot asks for one ad under the given code id, at 1080 by 1920 for both image and express
     * sizes. It allows deep links, uses orientation 1 and carries the request's user id.
     */
    public final AdSlot buildAdSlot(AdRequest adRequest, String str) {
        AdSlot.Builder builder = new AdSlot.Builder();
        markStep(-1905050826, 0.3494283744330149, -5006973102577217660L);
        AdSlot.Builder supportDeepLink = builder.setCodeId(str).setAdCount(1).setImageAcceptedSize(1080, 1920).setExpressViewAcceptedSize(1080.0f, 1920.0f).setMediaExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})).setSupportDeepLink(true);
        markStep(1989474955, 0.30278468767452493, -8784194217174138857L);
        AdSlot.Builder orientation = supportDeepLink.setOrientation(1);
        markStep(-154285731, 0.06630393377076793, 8797172394373420428L);
        return orientation.setUserID(adRequest.getUserId()).build();
    }

    @Override
    public void show(ViewGroup viewGroup, @NonNull BannerListener bannerListener) {
        // Showing is the same as loading into the given container; the splash view is added only
        // once the SDK returns it.
        load(viewGroup, bannerListener, false);
    }

    @Override
    public void load(ViewGroup viewGroup, @NonNull BannerListener bannerListener, boolean z) {
        // The report is rebuilt from the stored request at the start of every load, before any
        // check, so failed attempts also carry a fresh report.
        this.report = AdReportBuilder.create(this.adSlot, 1, getAdInfo());
        if (AdSdkManager.getInstance().getAdManager() == null) {
            String decrypt = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            reportSimpleEvent(decrypt, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            blank();
            bannerListener.onError(2100, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), getPlacement());
            return;
        }
        markStep(367909546, 0.9275118749129245, -7454362347734453352L);
        // 0 is View.VISIBLE. An INVISIBLE or GONE container fails at once instead of requesting an
        // ad that could not be seen.
        if (viewGroup.getVisibility() != 0) {
            String decrypt2 = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            reportSimpleEvent(decrypt2, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            markStep(-1774394830, 0.894170740887223, -670280203431631348L);
            bannerListener.onError(2100, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), getPlacement());
            return;
        }
        markStep(832113882, 0.7210972209874303, -2089342937136290649L);
        TTAdNative createAdNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        String decrypt3 = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
        reportSimpleEvent(decrypt3, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
        blank();
        String adId = getAdInfo().getAdId();
        // The AdInfo ad id becomes the slot's code id. 5000 is the SDK load timeout in
        // milliseconds; when it runs out, AdListener.onTimeout is called.
        createAdNative.loadSplashAd(buildAdSlot(this.adSlot, adId), new AdListener(this, viewGroup, bannerListener), 5000);
        blank();
    }

    public static String blank() {
        return "";
    }

    public static boolean markStep(int i, double d, long j) {
        return true;
    }
}
