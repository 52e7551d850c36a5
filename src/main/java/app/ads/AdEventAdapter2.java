/*
 * Adapts the ExpressAd listener so subclasses override only the events they need. Each callback
 * either does nothing or calls one of the static helpers at the bottom. Those helpers ignore their
 * arguments and return fixed values, and the callbacks discard the results. Both onError overloads
 * build a message string that stays local to the method.
 */
package app.ads;

import ad.core.ExpressAd;

import java.util.Locale;

public abstract class AdEventAdapter2 implements ExpressAd.ExpressListener {
    @Override
    public void onAdShow(String adInfo) {
        String msg = "" + adInfo;
        emptyText("");
    }

    @Override
    public void onRewardVerify() {
        emptyText("");
    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onAdVideoBarClick() {
        logValue(0.6500767697713996);
    }

    @Override
    public void onDownloadFinished() {
        scaleValue(1039039966892544958L, "", 0.45480084F);
    }

    @Override
    public void onInstalled() {
        markHandled(-4242234168677080831L);
    }

    @Override
    public void onError(int code, String msg, String errAdId, String backupAdId) {
        // Locale.getDefault() decides how the %d code is rendered. Reassigning the msg parameter
        // has no effect outside this method.
        msg = String.format(Locale.getDefault(), "onError:[code=%d,msg=%s,errChannel=%s,backupChannel=%s]", code, msg, errAdId, backupAdId);
        logValue(0.6852251244474463);
    }

    @Override
    public void onError(int code, String scene) {
        String msg = "onDownloadFailed:[code=" + code + ",msg=" + scene + "]";
        emptyText("");
    }

    @Override
    public void onAdClose(String s) {
    }

    /**
     * Returns true whatever id is passed.
     */
    public static boolean markHandled(long id) {
        return true;
    }

    public static String emptyText(String text) {
        return "";
    }

    public static boolean logValue(double value) {
        return true;
    }

    /**
     * Returns the same constant for any inputs.
     */
    public static float scaleValue(long id, String text, float scale) {
        return 0.5343384F;
    }
}
