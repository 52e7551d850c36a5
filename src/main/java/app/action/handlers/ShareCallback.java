/*
 * Parameter mapper registered for command 14. It adds no parameters in this class and does nothing
 * when onResponse is called.
 */
package app.action.handlers;

import android.content.Context;

public class ShareCallback extends ParamMapper {
    public ShareCallback() {
        super(14);
        computeShare("tsbgdbb", "ykwfsgmx", 0.1570915586951862, false);
    }

    @Override
    public void onResponse(Context context, String s) {

    }

    public static float computeShare(String code, String seed, double other, boolean flag) {
        return 0.68641907f;
    }
}
