/*
 * Declares the five hooks a game host calls for init, resume, login, payment and exit.
 * DefaultGameCallback forwards them to SdkManager, while ExitGameCallback uses AccountManager,
 * PayManager and its own exit dialog.
 */
package app.game.callback;

import android.app.Activity;
import android.content.Context;

import app.sdk.core.api.ActivityListener;
import app.sdk.core.api.AppConfig;
import app.sdk.core.api.DegradeConfig;
import app.sdk.core.api.ExitListener;
import app.sdk.core.api.PayListener;

public interface GameCallback {
    void onResume(Activity activity);
    void onLogin(Activity activity, ActivityListener callback);
    void onExit(Activity activity, ExitListener callback);
    void onPay(Activity activity, AppConfig paymentInfo, PayListener callback);
    void onInit(Context context, String appId, boolean landscape, DegradeConfig degradeConfig);
}
