package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the TopOn ad SDK (no SDK here): ads load from no network. With {@link #fill} set
 * a load answers "loaded", else "no fill" (4001); each answer is posted to the main looper.
 */
public class ATSDK {
    public static boolean fill = true;

    /** Answers a load on the main looper: loaded when the stand-in fills, else no fill. */
    public static void answerLoad(Runnable loaded, java.util.function.Consumer<AdError> failed) {
        post(() -> {
            if (fill) loaded.run();
            else failed.accept(new AdError("4001", "no fill"));
        });
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
