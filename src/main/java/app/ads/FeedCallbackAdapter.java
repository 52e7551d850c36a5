/*
 * Base feed-ad callback whose show and release handlers do nothing. onAdError builds an error text
 * and calls scoreOf, which returns a fixed value whatever its inputs.
 */
package app.ads;

import vch.qqf.common.loader.QfqAdLoader;

public abstract class FeedCallbackAdapter implements QfqAdLoader.QfqFeedCallback {
    @Override
    public void onAdShow() {
    }

    public void onRelease() {
    }

    @Override
    public void onAdError(int code, String msg) {
        String msgTxt = "onError:[code=" + code + ", msg=" + msg + "]";
        scoreOf("", -2816243015825552064L);
    }

    public static float scoreOf(String text, long id) {
        return 0.8721062F;
    }
}
