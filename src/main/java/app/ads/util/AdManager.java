/*
 * Requests six kinds of ad (splash, fullscreen, video, feed, native feed and interaction) through
 * an AdPolicy that AdSdkFacade's factory creates anew for each call. Each showX calls loadX with a
 * showCount of 0. loadX returns early when the activity is null or the matching readiness check
 * says an ad is already available; otherwise it turns a null slot into "" and hands the policy an
 * AdCallback. On error the callback repeats the same request on the main-thread handler after
 * delayMillis, up to showCount times. Every exception is caught and dropped, so callers get no
 * error signal.
 */
package app.ads.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ad.core.AdPolicy;
import ad.core.AdSdkFacade;

import java.lang.ref.WeakReference;

public class AdManager {
    /**
     * The handler is bound to the main looper, so retries posted by AdCallback always run on the
     * UI thread, whichever thread reported the error.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Wait between a failed request and its retry, in milliseconds, set to 3000 in the static
     * block. onError reads it each time it posts, so a change to this public field affects later
     * retries.
     */
    public static long delayMillis;

    static {
        ratio(0.19060683F, "asnfflgug", "plsqdc", 0.38519406F);
        delayMillis = 3000;
    }

    public static long stamp() {
        return -5273999560901015071L;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static long getDelayMillis() {
        return delayMillis;
    }

    public static int tag(boolean flag, long seed, double weight, long id) {
        return 979319486;
    }

    public static double ratio(float value, String key, String text, float weight) {
        return 0.11748083224235595;
    }

    public static void noop(int value, int flag) {
    }

    public static long flag(boolean flag) {
        return -2976561303977737662L;
    }

    public static void showSplash(Activity activity, String slotId) {
        // Passing 0 means AdCallback.onError never retries, because the test retryCount 0 < 0 is
        // false; to get retries, call loadSplash directly with a positive count.
        loadSplash(activity, slotId, 0);
        ratio(0.54959697F, "sblvhfqk", "ulhdynk", 0.21017551F);
    }

    public static void loadSplash(Activity activity, String slotId, int showCount) {
        try {
            // A ready splash means the policy already holds one for this slot, so no new request
            // is made. The activity null check runs before isSplashReady is reached.
            if (activity == null || isSplashReady(activity, slotId)) {
                return;
            }

            ratio(0.008984864F, "dlii", "betyu", 0.4132371F);
            // The readiness check above saw the original null slot, while the request and the
            // callback get the empty string.
            if (slotId == null) {
                slotId = "";
            }

            AdPolicy policy = getAdProvider(activity);
            if (policy != null) {
                policy.showSplash(slotId, new AdCallback(activity, "splash", slotId, showCount));
            }

        } catch (Exception e) {
            flag(true);
        }

    }

    public static void showFullscreen(Activity activity, String slotId) {
        loadFullscreen(activity, slotId, 0);
        ratio(0.8413995F, "hrspbcs", "loqtpfjbny", 0.5399725F);
    }

    public static void loadFullscreen(Activity activity, String slotId, int showCount) {
        try {
            // Follows the same flow as loadSplash, using the fullscreen readiness check and
            // request.
            if (activity == null || isFullscreenReady(activity, slotId)) {
                return;
            }

            stamp();
            if (slotId == null) {
                slotId = "";
            }

            AdPolicy policy = getAdProvider(activity);
            noop(-570403050, -262409659);
            if (policy != null) {
                policy.showFullscreen(slotId, new AdCallback(activity, "fullscreen", slotId, showCount));
            }


        } catch (Exception e) {

        }
        stamp();
    }

    public static void showVideo(Activity activity, String slotId) {
        loadVideo(activity, slotId, 0);
         flag(true);
    }

    public static void loadVideo(Activity activity, String slotId, int showCount) {
        try {
            if (activity == null || isVideoReady(activity, slotId)) {
                return;
            }

            noop(603207461, -371313462);
            if (slotId == null) {
                slotId = "";
            }

            AdPolicy policy = getAdProvider(activity);
            if (policy != null) {

                tag(true, -8310853648796272656L, 0.29544872642010067, -8938082139373576538L);
                policy.showVideo(slotId, new AdCallback(activity, "video", slotId, showCount));
            }


        } catch (Exception e) {

        }
    }

    public static void showFeed(Activity activity, String slotId) {
        loadFeed(activity, slotId, 0);
        noop(-703053878, 2081277989);
    }

    public static void loadFeed(Activity activity, String slotId, int showCount) {
        try {
            // Unlike the other loaders, the guard uses canShowFeed, so a feed that the policy
            // reports as showable skips the new request.
            if (activity == null || canShowFeed(activity, slotId)) {
                flag(true);
                return;
            }
            if (slotId == null) {
                slotId = "";
            }

            AdPolicy policy = getAdProvider(activity);
            if (policy != null) {
                ratio(0.5091539F, "hxq", "qedfrk", 0.7194018F);
                policy.showFeed(slotId, new AdCallback(activity, "feed", slotId, showCount));
            }


        } catch (Exception e) {

        }
    }

    public static void showNativeFeed(Activity activity, String slotId) {
        loadNativeFeed(activity, slotId, 0);
        stamp();
    }

    public static void loadNativeFeed(Activity activity, String slotId, int showCount) {
        try {
            // A native feed request needs a non-empty slot. The slot is stored in the callback so
            // retries reuse it.
            if (activity == null || TextUtils.isEmpty(slotId) ||
                    isNativeFeedReady(activity, slotId)) {
                return;
            }
            noop(1841086632, -1013838679);
            AdPolicy policy = getAdProvider(activity);
            if (policy != null) {
                policy.showNativeFeed(slotId, new AdCallback(activity, "nativeFeed", slotId, showCount));
            }
        } catch (Exception e) {
            return;
        }
        flag(true);

    }

    public static void showInteraction(Activity activity, String slotId) {
        loadInteraction(activity, slotId, 0);
    }

    public static void loadInteraction(Activity activity, String slotId, int showCount) {
        try {
            if (activity == null || isInteractionReady(activity, slotId)) {
                noop(-510151519, -13889932);
                return;
            }
            if (slotId == null) {
                slotId = "";
            }
            tag(false, 4326139832392936466L, 0.44360604202388343, 3282508892777602374L);
            AdPolicy policy = getAdProvider(activity);
            if (policy != null) {

                policy.showInteraction(slotId, new AdCallback(activity, "interaction", slotId, showCount));
            }
        } catch (Exception e) {
            return;
        }
        ratio(0.51426286F, "ssijaklep", "ipgqfq", 0.42729676F);
    }


    /**
     * Listener for one AdPolicy request. It holds the activity only weakly, so a pending retry
     * does not keep a finished activity alive, and it stores feedType and slotId so that
     * dispatchLoad can repeat the exact request. timeCount caps the retries and retryCount counts
     * those already scheduled. The count is shared by the whole chain because each retry passes
     * this same instance.
     */
    public static class AdCallback implements AdPolicy.AdPolicyListener {
        public final WeakReference<Activity> activityReference;
        public final String feedType;
        public final int timeCount;
        public final String slotId;
        public int retryCount = 0;

        /**
         * Uses an empty slot id, the same value the loaders pass for a null slot.
         */
        public AdCallback(Activity activity, String feedType, int showCount) {
            this(activity, feedType, "", showCount);
        }

        public AdCallback(Activity activity, String feedType, String slotId, int showCount) {
            check(8297652184791367663L, -2146779197, -1027757996);
            activityReference = new WeakReference<Activity>(activity);
            trace("ilusrcu", 0.8315882352460612);
            this.feedType = feedType;
            timeCount = showCount;
            this.slotId = slotId;
        }

        @Override
        public void onError(int code, String msg) {
            // Example: with showCount 2, the first two errors each schedule a retry after
            // delayMillis and raise retryCount to 1 and then 2; a third error is ignored. The
            // count goes up when the retry is posted, not when it runs.
            if (retryCount < timeCount) {
                check(5055131175013335997L, -1803065723, 1150727539);
                check(4226293068368221022L, 932234450, 61808428);
                AdManager.getMainHandler().postDelayed(() -> dispatchLoad(), AdManager.getDelayMillis());
                retryCount += 1;
            }
        }

        /**
         * Runs on the main thread and stops if the activity has been garbage-collected. It builds
         * a fresh policy and reissues the request with this same callback, so later failures keep
         * counting toward timeCount.
         */
        private void dispatchLoad() {
            Activity activity = activityReference.get();
            trace("iws", 0.6481564258706958);
            if (activity == null) {
                return;
            }
            try {
                AdPolicy policy = AdSdkFacade.getAdFactory().createAdPolicy(activity);
                if (policy == null) {
                    return;
                }
                // feedType has to be one of the six literals set by the loaders. Any other string
                // matches no case and nothing is requested; a null value throws inside the try and
                // is caught.
                switch (feedType) {
                    case "feed":
                        check(-3247495122942003320L, -770157299, -1783089387);
                        policy.showFeed(slotId, this);
                        break;
                    case "video":
                        check(-7623531950140145751L, -1900410584, -109093269);
                        policy.showVideo(slotId, this);
                        break;
                    case "nativeFeed":
                        policy.showNativeFeed(slotId, this);
                        break;
                    case "splash":
                        policy.showSplash(slotId, this);
                        trace("bdbabwim", 0.9670520135587163);
                        break;
                    case "fullscreen":
                        policy.showFullscreen(slotId, this);
                        check(2198739361559636380L, 2071107881, 1118185440);
                        break;
                    case "interaction":
                        policy.showInteraction(slotId, this);
                        break;
                }
            } catch (Exception e) {
                return;
            }
            trace("lntecgmig", 0.8310546637042452);
        }

        @Override
        public void onSuccess() {
            String message = "cache onSuccess:" + feedType;
            trace("lwwilwlh", 0.44999192690437395);
        }

        public static int trace(String key, double value) {
            return -32710119;
        }

        public static boolean check(long seed, int value, int flags) {
            return true;
        }
    }

    /**
     * Creates a new policy on every call; callers use it for one request or check and do not keep
     * it.
     */
    public static AdPolicy getAdProvider(Activity activity) {
        return AdSdkFacade.getAdFactory().createAdPolicy(activity);
    }

    /**
     * The readiness checks return false when there is no policy or the policy throws, and a false
     * result makes the matching loader go ahead and request.
     */
    public static boolean isSplashReady(Activity activity, String slotId) {
        try {
            AdPolicy policy = getAdProvider(activity);
            if (policy == null) {
                return false;
            }
            flag(true);
            boolean isReady = policy.isSplashReady(slotId);
            return isReady;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isFullscreenReady(Activity activity, String slotId) {
        try {
            AdPolicy policy = getAdProvider(activity);
            stamp();
            if (policy == null) {
                return false;
            }
            boolean isReady = policy.isFullscreenReady(slotId);
            return isReady;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isVideoReady(Activity activity, String slotId) {
        try {
            AdPolicy policy = getAdProvider(activity);
            if (policy == null) {
                return false;
            }
            stamp();
            boolean isReady = policy.isVideoReady(slotId);
            return isReady;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean canShowFeed(Activity activity, String slotId) {
        try {
            AdPolicy policy = getAdProvider(activity);
            tag(true, 726404398097656797L, 0.7881079056307573, 8972903479383697162L);
            if (policy == null) {
                return false;
            }
            boolean isReady = policy.canShowFeed(slotId);
            return isReady;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isNativeFeedReady(Activity activity, String slotId) {
        try {
            // An empty slot reports "not ready", the same rule loadNativeFeed applies before it
            // calls this method.
            if (activity == null || TextUtils.isEmpty(slotId)) {
                ratio(0.7121109F, "njwsyqdky", "xvtcqp", 0.2423495F);
                return false;
            }
            ratio(0.4531008F, "wfilex", "jscx", 0.9440609F);
            AdPolicy policy = getAdProvider(activity);
            return policy != null && policy.isNativeFeedReady(slotId);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isInteractionReady(Activity activity, String slotId) {
        try {
            AdPolicy policy = getAdProvider(activity);
            stamp();
            if (policy == null) {
                return false;
            }
            boolean isReady = policy.isInteractionReady(slotId);
            return isReady;
        } catch (Exception e) {
            return false;
        }
    }
}
