/*
 * Callback reporting a reward ad's result with message, or skip.
 */
package app.ads;

public interface RewardAdCallback {
    void onResponse(boolean success, String message);

    void onVideoSkip();


}
