package app.ads.sdk.core.adapter;

import android.os.Handler;
import android.os.Looper;

/**
 * The fourth ad network, whose SDK is not in this build: every request to it ends in "no fill",
 * answered on the main looper as an SDK answers.
 */
class NoFill {
    static final int CODE = 20001;
    static final String MESSAGE = "no fill";

    static void answer(Runnable error) {
        new Handler(Looper.getMainLooper()).post(error);
    }
}
