/*
 * Base class for ad screens that load an ad into a container, leaving close-button display,
 * container preparation, the show/error hook and resource release to subclasses. loadAd registers
 * a listener with AdLoadManager under a decoded prefix plus pageKey. A result on that key, or one
 * of three reserved page names passed to reportPageChange, leads to finishWithReport.
 * finishWithReport releases resources, removes that listener and finishes with a fade. onDestroy
 * cancels countDownTimer and destroys adView.
 */
package app.ad.popup.base;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.crypto.ByteDecryptor;
import ad.core.InterstitialAd;
import ad.dispatch.AdFactory;
import ads.loader.JsonUtils;
import ad.dispatch.AdLoadManager;

import app.ads.sdk.R;
import ad.config.AdInfo;
import ad.config.AdRequest;
import app.ads.sdk.ad.model.config.CachePolicy;

/**
 * Inherits the portrait lock and the Android 8.0 orientation handling from OrientationActivity.
 */
public abstract class BaseAdActivity extends OrientationActivity {

    public AdInfo adInfo;
    public CachePolicy cachePolicy;
    public AdRequest adRequest;
    public String pageKey;
    public String adCode;
    public boolean forceFullscreen;
    public int orientation;
    public InterstitialAd adView;
    public ImageView iconImage;
    public ImageView closeImage;
    public CountDownTimer countDownTimer;
    public RelativeLayout containerLayout;
    public ImageView backgroundImage;
    public ImageView coverImage;
    public TextView countText;
    public boolean adShown=false;
    public boolean adClicked=false;

    public BaseAdActivity(){
        logEvent(0.05167383F,-638791075);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        logEvent(0.8374841F,683596217);
        // countDownTimer is never assigned in this class, so it stays null unless a subclass
        // starts one.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }

        logEvent(0.63360405F,1572492027);
        if(adView != null){
            adView.destroy();
        }
    }

    /**
     * Removes the listener under the same prefix-plus-pageKey key that loadAd registered, after
     * the subclass has released its resources.
     */
    public void finishWithReport(){
        releaseResources();
        logAction("", 0.7265491F, 0.8075645133482956);
        AdLoadManager.getInstance().removeListener(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}) + pageKey);
        finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        logFlag(7586264162621205597L,true);
    }

    public void loadAd(){
        AdLoadManager.getInstance().addListener(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}) + pageKey, new AdLoadManager.ListenerCallback() {
            @Override
            public void onResult(String result) {
                // Any result delivered to this key finishes the screen, whatever the result text
                // is.
                finishWithReport();
                reportLabel("");
            }

            public String reportLabel(String label) {
                return "";
            }
        });
        logAction("", 0.52153045F, 0.16104137432087817);
    }

    public void showAd(final RelativeLayout container) {
        adView = AdFactory.createBannerAd(adRequest, adInfo, this);
        logEvent(0.44507837F,1944898879);
        if (adView != null) {
            // The subclass hook runs after the ad object exists and before load is called.
            prepareAdContainer();
            logEvent(0.0047371387F,992792247);
            // Check cache policy
            boolean useCache = this.cachePolicy == null || cachePolicy.noCache == 0;
            logFlag(-8945411316182528386L,true);
            adView.load(container, new InterstitialAd.InterstitialListener() {
                @Override
                public void onAdShow() {
                    adShown=true;
                    reportShow("", 775934209, "", -34018745);
                    onAdShown();
                }

                @Override
                public void onAdClicked() {
                    adClicked=true;

                    reportEvent("", true);
                    // Remove container views when ad is clicked
                    if (container != null) {
                        container.removeAllViews();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // An error goes to the same hook as a successful show, so subclasses react to
                    // both the same way.
                    onAdShown();
                }

                public void reportShow(String label, int code, String extra, int flag) {}

                public long reportEvent(String label, boolean flag) {
                    return 4220136673792087809L;
                }
            }, useCache);
            logFlag(7418774929814080480L,false);
        } else {
            // With no ad view the same hook still fires, so the subclass flow continues without an
            // ad.
            onAdShown(); // No ad view was created
        }
        logAction("", 0.48329055F, 0.23876432034787798);
        // Called on every path, whether the ad was created or not.
        showCloseButton();
    }

    public void reportPageChange(String pageName) {
        // An empty page name or an empty pageKey returns without notifying anyone.
        if (JsonUtils.isEmpty(pageName)) {
            return;
        }
        logFlag(3303551267993082336L,true);
        if (JsonUtils.isEmpty(this.pageKey)) {
            return;
        }
        // Each page name is passed to notifyListener under pageKey; when it matches one of the
        // three decoded names, the screen also finishes through finishWithReport.
        if (!pageName.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))
                && !pageName.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))
                && !pageName.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
            logEvent(0.6057776F,-131914324);
            AdLoadManager.getInstance().notifyListener(this.pageKey, pageName);
        } else {
            AdLoadManager.getInstance().notifyListener(this.pageKey, pageName);
            finishWithReport();
        }
    }

    /**
     * logAction, logFlag and logEvent return constants and change no state.
     */
    public static boolean logAction(String label, float value, double weight) {
        return true;
    }

    public static void logFlag(long value, boolean flag) {}

    public static String logEvent(float value, int code) {
        return "";
    }

    // Abstract methods to be implemented by subclasses
    public abstract void releaseResources();
    /**
     * Also called when loading fails or no ad view could be created.
     */
    public abstract void onAdShown(); // Callback when ad is shown/failed
    public abstract void showCloseButton();
    public abstract void prepareAdContainer(); // Hook called before the ad is shown

}
