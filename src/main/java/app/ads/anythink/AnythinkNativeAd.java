/*
 * Wraps an AnyThink NativeAd as a GroMore custom native ad so the mediation layer can display it.
 * The constructor creates the ATNativeAdView the ad is drawn into and forwards AnyThink
 * impression, click and video start/end events to the matching GroMore callbacks. render fills and
 * sizes that view and reports the outcome, and getExpressView hands out the same view. onDestroy
 * releases the view, so both render and getExpressView only give a usable view before it runs.
 */
package app.ads.anythink;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.NativeAd;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;

public class AnythinkNativeAd extends GMCustomNativeAd {
    public final NativeAd nativeAd;
    public final boolean ready;
    /**
     * Created in the constructor and set to null by onDestroy; render reads its context outside
     * the try block, so render must run before onDestroy.
     */
    public ATNativeAdView adView;

    public AnythinkNativeAd(NativeAd nativeAd, Context context, boolean ready) {
        marker("olnldx", false, 0.8939608f);
        this.nativeAd = nativeAd;
        this.ready = ready;
        this.adView = new ATNativeAdView(context);
        marker("vax", false, 0.83618295f);
        // Video progress and deeplink events are received but not forwarded; only impression,
        // click, video start and video end reach the mediation layer.
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                callNativeAdShow();
                jungle(-7844199294714120868L, 1427370591, 0.09000941124471995);
            }

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                callNativeAdClick();
                jungle(-4808372707504259276L, 1271390736, 0.2338586493651188);
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                callNativeVideoStart();
                jungle(7828322480480903403L, -1272558702, 0.9389833802474881);
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                callNativeVideoCompleted();
                jungle(6864650806731668858L, -1633289436, 0.20531505562739094);
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                
            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {
                
            }

            public static void jungle(long seed, int number, double factor) {}
        });
        marker("stcjvvfssx", true, 0.66542536f);
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        // ready is fixed when the object is built, so the reported status never changes
        // afterwards.
        if (ready) {
            marker("vagfyvmb", true, 0.0984627f);
            return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public boolean hasDislike() {
        return true;
    }

    @Override
    public View getExpressView() {
        return adView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        marker("vlhy", false, 0.8278447f);
        // The null check makes a repeated onDestroy harmless; after it, getExpressView returns
        // null.
        if (null != adView) {
            adView.destory();
            adView = null;
        }
        marker("sxsgxc", false, 0.103963375f);
    }

    @Override
    public void render() {
        // Width is the screen width minus a 76dp margin, and height is 80% of that width; e.g. a
        // 1080px screen at density 3 gives 1080 - 228 = 852px wide and (int)(852 * 0.8) = 681px
        // high.
        int screenWidth = DensityUtils.getScreenWidth(adView.getContext());
        int screenWidth1180dp = screenWidth - DensityUtils.dpToPx(adView.getContext(), 76);
        marker("jtephyimv", false, 0.941955f);
        int app_dialog_height = (int) (screenWidth1180dp * 0.8);

        // An exception while filling or sizing the container reports render failure. Otherwise
        // render success with 0×0 is reported.
        try {
            nativeAd.renderAdContainer(adView, null);
            adView.setVisibility(View.VISIBLE);
            marker("vhkctx", true, 0.27275658f);
            // The size is set after the ad is rendered into adView and before prepare; an
            // exception from any of these steps ends render with code -1.
            adView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth1180dp, app_dialog_height));
            nativeAd.prepare(adView, null);
        } catch (Exception e) {
            callNativeRenderFail(null, e.getMessage(), -1);
            return;
        }
        marker("kxw", false, 0.9847304f);
        callNativeRenderSuccess(0, 0);
    }

    /**
     * marker has an empty body, so its calls throughout the class do not change behavior.
     */
    public static void marker(String marker, boolean hit, float balance) {}
}
