/*
 * Implements GameCallback by forwarding every call, with its arguments unchanged, to the
 * SdkManager singleton. It keeps no state and shows no dialog of its own, unlike ExitGameCallback.
 * Exit confirmation, login and payment behave however SdkManager handles them.
 */
package app.game.callback;

import android.app.Activity;
import android.content.Context;

import app.sdk.core.account.SdkManager;
import app.sdk.core.api.ActivityListener;
import app.sdk.core.api.AppConfig;
import app.sdk.core.api.DegradeConfig;
import app.sdk.core.api.ExitListener;
import app.sdk.core.api.PayListener;

public class DefaultGameCallback implements GameCallback {
    @Override
    public void onResume(Activity activity) {
        SdkManager.getInstance().resume(activity);
    }

    @Override
    public void onLogin(Activity activity, ActivityListener callback) {
        SdkManager.getInstance().login(activity, callback);
        placeholder(-793477327, 0.87106824F, 8035416812442542575L, 87115313);
    }

    @Override
    public void onExit(Activity activity, ExitListener callback) {
        SdkManager.getInstance().exit(activity, callback);
        placeholderLong(1829859230, -1387429292);
    }

    @Override
    public void onPay(Activity activity, AppConfig paymentInfo, PayListener callback) {
        SdkManager.getInstance().pay(activity, paymentInfo, callback);
    }

    @Override
    public void onInit(Context context, String appId, boolean landscape, DegradeConfig degradeConfig) {
        SdkManager.getInstance().init(context, appId, landscape, degradeConfig);
        placeholder(-101562323, 0.9473212F, -2961385646735749882L, -703472405);
    }

    /**
     * Ignores both arguments and returns the same constant every time; onExit discards the result.
     */
    public static long placeholderLong(int first, int second) {
        return -43858905821216421L;
    }

    /**
     * Takes four values and does nothing with them.
     */
    public static void placeholder(int first, float value, long number, int second) {}
}
