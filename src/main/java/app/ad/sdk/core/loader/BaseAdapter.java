package app.ad.sdk.core.loader;

import android.content.Context;

import app.ads.util.ToastUtils2;

/**
 * The ad-web bridge's short message to the user.
 */
public class BaseAdapter {
    public static void showMessage(Context context, String message) {
        ToastUtils2.showShort(context, message);
    }
}
