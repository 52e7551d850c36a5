/*
 * Static-only helper exposing an attach entry point for reward callbacks.
 */
package app.ads;

public final class AdListenerUtils {

    public static void attach(RewardAdCallback listener) {
    }

}
