/*
 * Builds a screen-wide banner that a web page lays over itself and relays the banner's ad events
 * to a listener. BaseAdView's constructor calls layoutAd, so placing, requesting and showing the
 * banner all happen while the object is being built. That means setListen can only run afterwards.
 * The forwarding listener reads bannerListener when each event arrives, so a listener set after
 * construction still receives the events.
 */
package app.ui.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.config.AdRequest;
import ad.core.AdSdkFacade;
import ad.core.SplashAd;
import ads.loader.DisplayUtils;
import app.ad.model.AdInfo;
import app.ui.base.BaseAdView;

/**
 * A banner ad that a web page lays over itself: screen wide, at the page's position (the bottom
 * when it gives none), loaded as the ad factory's banner; show, click, close and error go to the
 * listener set by then.
 */
public class WebViewHelper extends BaseAdView {
    public SplashAd banner;
    public SplashAd.SplashAdListener bannerListener;

    public WebViewHelper(Activity activity, AdInfo adInfo) {
        super(activity, adInfo);
    }

    @Override
    public void layoutAd(Activity activity, AdInfo adInfo) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A posY of 0 means the page gave no position, so gravity pins the banner to the bottom.
        // Any other value moves the view's top to posY with setY.
        if (adInfo.posY == 0) {
            layoutParams.gravity = Gravity.BOTTOM;
        } else {
            setY(adInfo.posY);
        }
        setLayoutParams(layoutParams);
        // The request asks for the screen's full width and a height of 0. Unlike
        // BaseAdView.loadAd, it subtracts no margin.
        AdRequest request = new AdRequest.Builder().adCode(adInfo.adCode).adViewAcceptedSize(DisplayUtils.getScreenWidth(activity), 0).build();
        banner = AdSdkFacade.getAdFactory().createSplashAd(request, activity);
        // Each callback checks bannerListener at the moment the event fires. Events that arrive
        // while no listener is set are dropped.
        SplashAd.SplashAdListener forward = new SplashAd.SplashAdListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                if (bannerListener != null) bannerListener.onError(errorCode, errorMessage);
            }

            @Override
            public void onAdShow() {
                if (bannerListener != null) bannerListener.onAdShow();
            }

            @Override
            public void onAdClicked() {
                if (bannerListener != null) bannerListener.onAdClicked();
            }

            @Override
            public void onAdClose() {
                if (bannerListener != null) bannerListener.onAdClose();
            }
        };
        // When the factory returns no banner, error 500 is posted rather than called directly. It
        // therefore runs after the constructor has returned, by which time setListen may have set
        // a listener.
        if (banner == null) post(() -> forward.onError(500, "no ad for " + adInfo.adCode));
        else banner.show(this, forward);
    }

    public void setListen(SplashAd.SplashAdListener listener) {
        this.bannerListener = listener;
    }
}
