package app.ui.base;

import android.app.Activity;
import android.widget.FrameLayout;

import ad.config.AdRequest;
import ad.core.AdSdkFacade;
import ad.core.InterstitialAd;
import ads.loader.DisplayUtils;
import app.ad.model.AdInfo;

/**
 * An ad that a web page lays over itself: placed from the page's AdInfo when made, then loaded
 * into itself; its show, click and error go to the listener set by then.
 */
public abstract class BaseAdView extends FrameLayout {
    public InterstitialAd ad;
    public InterstitialAd.InterstitialListener listener;

    public BaseAdView(Activity activity, AdInfo adInfo) {
        super(activity);
        layoutAd(activity, adInfo);
    }

    public abstract void layoutAd(Activity activity, AdInfo adInfo);

    /** Loads the page's ad unit as wide as the screen less the margin. */
    public void loadAd(AdInfo adInfo) {
        Activity activity = (Activity) getContext();
        int width = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dpToPx(activity, adInfo.margin);
        AdRequest request = new AdRequest.Builder().adCode(adInfo.adCode).adViewAcceptedSize(width, 0).build();
        ad = AdSdkFacade.getAdFactory().createInterstitialAd(request, activity);
        InterstitialAd.InterstitialListener forward = new InterstitialAd.InterstitialListener() {
            @Override
            public void onError(int code, String message) {
                if (listener != null) listener.onError(code, message);
            }

            @Override
            public void onAdShow() {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onAdClicked() {
                if (listener != null) listener.onAdClicked();
            }
        };
        if (ad == null) post(() -> forward.onError(500, "no ad for " + adInfo.adCode));
        else ad.load(this, forward, false);
    }

    public void setListen(InterstitialAd.InterstitialListener listener) {
        this.listener = listener;
    }
}
