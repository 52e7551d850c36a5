/*
 * Requests reward and full-screen video ads through the ad SDK's TTAdNative, then either hands
 * each loaded ad to the caller's callback or, when no callback is given, keeps it in a map keyed
 * by ad ID until a pop method takes it out. Callers go through loadAd, which queues the request on
 * a SerialExecutor so that load calls run one at a time on a single pool thread. Both load paths
 * share the lazily created TTAdNative and build their request with buildAdSlot. getInstance must
 * run before any load, because it is the only place the serial executor is created.
 */
package app.ads.core.sdk.loader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import ad.config.AdInfo;
import ad.config.AdRequest;
import ad.crypto.ByteDecryptor;
import app.adsdk.init.AdSdkManager;
import ads.loader.StringUtils2;
import app.ads.callback.AdCallback;
import app.ads.callback.FullScreenAdCallback;
import app.ads.callback.RewardAdCallback;

public class AdLoader {

    /**
     * Created on the first getAdNative call and reused afterwards; reading the field directly can
     * still give null.
     */
    public TTAdNative adNative;
    public Context context;

    /**
     * Holds only ads that were loaded without a callback. A later load for the same ad ID replaces
     * the earlier entry.
     */
    public Map<String, TTRewardVideoAd> rewardVideoAds;
    public Map<String, TTFullScreenVideoAd> fullScreenVideoAds;

    static {
        ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    public static volatile AdLoader instance = null;

    /**
     * The first caller builds the instance and the serial executor under the class lock. Later
     * calls return the existing instance without locking.
     */
    public static AdLoader getInstance() {
        if (instance == null) {
            synchronized (AdLoader.class) {
                if (instance == null) {
                    instance = new AdLoader();
                    serialExecutor = new SerialExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * The context is read once here from AdSdkManager and later passed to createAdNative; it is
     * never refreshed.
     */
    public AdLoader() {
        rewardVideoAds = new ConcurrentHashMap<String, TTRewardVideoAd>();
        fullScreenVideoAds = new ConcurrentHashMap<String, TTFullScreenVideoAd>();
        context = AdSdkManager.getInstance().getContext();
    }

    /**
     * Assigned only in getInstance, so it stays null until getInstance has run.
     */
    public static Executor serialExecutor;

    /**
     * Names each thread with a prefix from ByteDecryptor.decrypt plus a counter starting at 1, so
     * the first thread gets suffix 1.
     */
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, ByteDecryptor.decrypt(new byte[]{}, 
                    new byte[]{}) + threadNumber.getAndIncrement());
        }
    };

    /**
     * Bounded at 128, but SerialExecutor submits the next task only when the previous one
     * finishes, so at most one task waits here.
     */
    public static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);

    /**
     * One core thread and one maximum thread; the 1-second keep-alive only affects threads beyond
     * the core, so the single thread stays alive between tasks.
     */
    public static final Executor threadPoolExecutor = new ThreadPoolExecutor(
            1,
            1, 1, TimeUnit.SECONDS,
            workQueue,
            threadFactory);

    // Runs submitted tasks one after another on the single-thread pool.
    public static class SerialExecutor implements Executor {

        /**
         * Pending wrapped tasks in arrival order; active is the task handed to the pool, or null
         * when idle.
         */
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        public Runnable active;

        /**
         * Wraps the command so its finally block starts the next task even if it throws. For
         * example, if A and B arrive together, A goes to the pool and B waits here until A's
         * finally polls it.
         */
        public synchronized void execute(final Runnable command) {
            tasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        command.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            // When a task is already active, its finally block will pick up the new one instead.
            if (active == null) {
                scheduleNext();
            }
        }

        /**
         * Synchronized together with execute so a finishing task and a new submission cannot both
         * start work. An empty deque sets active to null, which lets the next execute start
         * immediately.
         */
        public synchronized void scheduleNext() {
            if ((active = tasks.poll()) != null) {
                threadPoolExecutor.execute(active);
            }
        }
    }

    public final TTAdNative getAdNative() {
        // If createAdNative returns null, the next call tries again.
        if (adNative == null) {
            adNative = AdSdkManager.getInstance().getAdManager().createAdNative(context);
        }
        return adNative;
    }

    /**
     * Requests one ad per slot. Orientation 0 in the request maps to slot orientation 1 and any
     * other value maps to 2; for example, 1 becomes 2. adRequest must be non-null.
     */
    public final AdSlot buildAdSlot(AdRequest adRequest, String codeID, int adType) {
        String userId = AdSdkManager.getInstance().getDeviceId();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeID)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setNativeAdType(adType)
                .setOrientation(adRequest.getOrientation() == 0 ? 1 : 2)
                .setMediaExtra(Integer.toString(15))
                .setUserID(userId)
                .build();
        return adSlot;
    }

    /**
     * callback must be null or a RewardAdCallback, since it is cast without a check. adInfo must
     * be non-null.
     */
    public final void loadRewardVideo(AdRequest adRequest, AdInfo adInfo, final AdCallback callback) {
        TTAdNative adNative = getAdNative();
        // Without a TTAdNative the load fails at once with code 2400 and no request is sent.
        if (adNative == null) {
            if (callback != null) {
                ((RewardAdCallback)callback).onRewardFailure(2400, ByteDecryptor.decrypt(new byte[]{},
                new byte[]{}));
            }
            return;
        }

        adNative.loadRewardVideoAd(buildAdSlot(adRequest, adInfo.getAdId(), 7), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String s) {
                if (callback != null) {
                    RewardAdCallback rewardAdCallback = (RewardAdCallback) callback;
                    // The SDK's code and message are formatted into the text, while the reported
                    // code stays 2400.
                    String message = String.format(ByteDecryptor.decrypt(new byte[]{},
                            new byte[]{}), code, s);
                    rewardAdCallback.onRewardFailure(2400, message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                if (ttRewardVideoAd != null) {
                    // A loaded ad goes either to the callback or into the map for
                    // popRewardVideoAd, never both.
                    if (callback != null) {
                        ((RewardAdCallback) callback).onRewardVideoAdLoad(ttRewardVideoAd);
                    } else {
                        rewardVideoAds.put(adInfo.getAdId(), ttRewardVideoAd);
                    }
                } else {
                    if (callback != null) {
                        ((RewardAdCallback) callback).onRewardFailure(2400, ByteDecryptor.decrypt(new byte[]{},
                                new byte[]{}));
                    }
                }
            }

            // Caching events are ignored; the ad is delivered when it loads, not when it is
            // cached.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    /**
     * Follows loadRewardVideo but uses code 5200, native type 8 and FullScreenAdCallback, and
     * callback must be null or that type.
     */
    public final void loadFullScreenVideo(AdRequest adRequest, AdInfo adInfo, final AdCallback callback) {
        TTAdNative adNative = getAdNative();
        if (adNative == null) {
            if (callback != null) {
                ((FullScreenAdCallback)callback).onFailure(5200, ByteDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        adNative.loadFullScreenVideoAd(buildAdSlot(adRequest, adInfo.getAdId(), 8), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String s) {
                if (callback != null) {
                    FullScreenAdCallback rewardAdCallback = (FullScreenAdCallback) callback;
                    // Unlike the reward path, the SDK's own code and message are passed on
                    // unchanged.
                    rewardAdCallback.onFailure(code, s);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (ttFullScreenVideoAd != null) {
                    if (callback != null) {
                        ByteDecryptor.decrypt(new byte[]{},
                                new byte[]{});
                        ByteDecryptor.decrypt(new byte[]{},
                                new byte[]{});
                        ((FullScreenAdCallback) callback).onFullScreenVideoAdLoad(ttFullScreenVideoAd);
                    } else {
                        ByteDecryptor.decrypt(new byte[]{},
                                new byte[]{});
                        ByteDecryptor.decrypt(new byte[]{},
                                new byte[]{});
                        // Kept for popFullScreenVideoAd because no callback was given.
                        fullScreenVideoAds.put(adInfo.getAdId(), ttFullScreenVideoAd);
                    }
                } else {
                    if (callback != null) {
                        ((FullScreenAdCallback) callback).onFailure(5200, ByteDecryptor.decrypt(new byte[]{},
                                new byte[]{}));
                    }
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    /**
     * A null adInfo is dropped silently, and no callback is called.
     */
    public void loadAd(AdRequest adRequest, AdInfo adInfo, int adType, AdCallback callback) {
        if (adInfo != null) {
            loadAsync(adRequest, adInfo, adType, callback);
        }
    }

    /**
     * An adType other than 4 or 5 still takes a turn on the executor but does nothing, and the
     * callback is never called.
     */
    public final void loadAsync(final AdRequest adRequest, final AdInfo adInfo, final int adType,  final AdCallback callback) {
        serialExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // 4: reward video, 5: full-screen video
                if (4 == adType) {
                    loadRewardVideo(adRequest, adInfo, callback);
                } else if (5 == adType) {
                    loadFullScreenVideo(adRequest, adInfo, callback);
                }
            }
        });
    }

    /**
     * Returns the stored ad and removes it, so each ad is handed out at most once. Returns null
     * for a null adInfo, an empty ID, or no stored ad.
     */
    public TTRewardVideoAd popRewardVideoAd(AdInfo adInfo) {
        TTRewardVideoAd rewardVideoAd = null;
        if (adInfo != null) {
            String adId = adInfo.getAdId();
            if (!StringUtils2.isEmpty(adId)) {
                if (rewardVideoAds.containsKey(adId)) {
                    rewardVideoAd = rewardVideoAds.get(adId);
                    rewardVideoAds.remove(adId);
                }
            }
        }
        return rewardVideoAd;
    }

    public TTFullScreenVideoAd popFullScreenVideoAd(AdInfo adInfo) {
        TTFullScreenVideoAd fullScreenVideoAd = null;
        if (adInfo != null) {
            String adId = adInfo.getAdId();
            // Performs the same null-or-empty ID check that popRewardVideoAd leaves to
            // StringUtils2.
            if (adId != null && !adId.equals("")) {
                if (fullScreenVideoAds.containsKey(adId)) {
                    fullScreenVideoAd = fullScreenVideoAds.get(adId);
                    ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
                    ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
                    fullScreenVideoAds.remove(adId);
                }
            }
        }
        return fullScreenVideoAd;
    }
}
