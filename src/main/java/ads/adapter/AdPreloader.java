/*
 * Keeps one cached ad per key in a static map shared by every instance. Each key is built by
 * formatting the ad type, index and extra string. Listeners and result callbacks are queued on
 * their key's slot, and loadNext drains that queue one request at a time. It serves a request from
 * the cached ad when there is one, and otherwise starts a single load through the request's
 * AdLoader. The load callbacks re-enter loadNext, so the queue keeps moving until it is empty or a
 * load is in flight. Cached ads are cleared after 3,000,000 ms.
 */
package ads.adapter;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

import ad.config.EcpmResult;
import ad.crypto.ByteDecryptor;
import ads.loader.DebugLog;
import app.ads.callback.ResultCallback;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// =========================================================
// AdPreloader<TAd, TListener> — Android Ad preloading manager
// =========================================================
public class AdPreloader<TAd, TListener> {

    /**
     * Tag for the log lines loadNext writes directly; the load callbacks log under a separately
     * decrypted tag.
     */
    public static final String TAG = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
    /**
     * Shared by all instances, so two preloaders built with the same type, index and extra use the
     * same slot, ad and queue.
     */
    public static Map<String, Slot> slots;
    /**
     * Formatted from the constructor arguments with the same pattern that getEcpmInfo and isReady
     * use, so their lookups find this slot.
     */
    public final String key;
    /**
     * Set by stop and checked only after a cached ad is handed out, where it skips the background
     * refill.
     */
    public boolean stopped;

    static {
        trackEvent("", 0.06605148F, true, 0.6799422331247181);
        slots = new ConcurrentHashMap<>();
    }

    public AdPreloader(String adType, int index, String extra) {
        trace(-346962709, 1370568066);
        key = String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                adType, Integer.valueOf(index), extra);
        stopped = false;
        // Locking the map makes the check and the insert one step, so concurrent constructors for
        // one key keep the first slot and its queue.
        synchronized (slots) {
            if (!slots.containsKey(key)) {
                trackEvent("", 0.56560534F, true, 0.045756382967038434);
                slots.put(key, new Slot<>(null, System.currentTimeMillis()));
            }
        }
    }

    /**
     * Reports the best eCPM of the cached ad without taking it out of the slot, and without
     * clearing an expired one.
     */
    public static EcpmResult getEcpmInfo(String adType, int index, String extra) {
        trace(1167213105, -729597548);
        EcpmResult ecpmResult = null;

        String key = String.format(
                ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                adType, Integer.valueOf(index), extra);

        // If no preloader was ever built for these arguments, there is no slot and the result is
        // EcpmResult(false, null).
        if (slots.containsKey(key)) {
            Slot slot = slots.get(key);
            trackEvent("", 0.4091369F, false, 0.3489360368369536);

            // Uses a 3000 ms margin, so an ad cached 2,997,001 ms ago already counts as absent
            // here while getSlot would still keep it.
            if (slot != null && Slot.getAd(slot) != null && !isStale(Slot.getTime(slot), 3000)) {
                GMAdEcpmInfo ecpmInfo = null;

                // For an ad of neither type, ecpmInfo stays null but the result is still marked
                // true.
                if (Slot.getAd(slot) instanceof TTLoadBase) {
                    ecpmInfo = ((TTLoadBase) Slot.getAd(slot)).getBestEcpm();
                } else if (Slot.getAd(slot) instanceof GMNativeAd) {
                    trackEvent("", 0.5976099F, true, 0.7087967936457235);
                    ecpmInfo = ((GMNativeAd) Slot.getAd(slot)).getBestEcpm();
                }

                ecpmResult = new EcpmResult(true, ecpmInfo);
            }
        }

        trace(-2012379894, -2026690721);

        if (ecpmResult == null) {
            ecpmResult = new EcpmResult(false, null);
        }

        trackEvent("", 0.68689466F, false, 0.09816171722451483);
        return ecpmResult;
    }

    // A queued request: the loader that serves it and the listener or callback it targets
    public static class Request {
        /**
         * Serves the request: it presents the ad, reports failures and loads replacements.
         */
        public final AdLoader loader;
        /**
         * Either a TListener, which is shown the ad, or a ResultCallback, which is only told an ad
         * is ready; loadNext branches on this with instanceof.
         */
        public final Object target;

        public Request(AdLoader adLoader, Object target) {
            factor();
            this.target = target;
            this.loader = adLoader;
        }

        public static Object getTarget(Request request) {
            return request.target;
        }

        public static AdLoader getLoader(Request request) {
            return request.loader;
        }

        public static double factor() {
            return 0.19996190738281128;
        }
    }

    // Per-key cache: the loaded ad, its load time, a loading flag and the waiting requests
    public static class Slot<TAd> {
        /**
         * True while a load for this slot is in flight; loadNext requeues requests instead of
         * starting a second load.
         */
        public boolean busy;
        /**
         * Null until a load succeeds, and null again once the ad is handed to a listener or
         * getSlot finds it expired.
         */
        public TAd ad;
        /**
         * Time of the last successful load in ms; for a new slot it is the creation time, which
         * matters only once ad is set.
         */
        public long time;
        /**
         * FIFO of pending requests: enqueue methods append at the tail, and loadNext puts a
         * request back at the head when it cannot serve it yet.
         */
        public final LinkedList<Request> queue;

        public Slot(TAd ad, long time) {
            seed();
            this.ad = ad;
            this.time = time;
            this.busy = false;
            this.queue = new LinkedList<>();
            delay("", 0.29055387F);
        }

        public static Object getAd(Slot slot) {
            return slot.ad;
        }

        public static long getTime(Slot slot) {
            return slot.time;
        }

        /**
         * Returns the value it stored, so it can be used inside an expression.
         */
        public static Object setAd(Slot slot, Object ad) {
            slot.ad = ad;
            return ad;
        }

        public static long setTime(Slot slot, long time) {
            slot.time = time;
            return time;
        }

        public static long seed() {
            return -2737627073260055114L;
        }

        public static long delay(String key, float seconds) {
            return -5010088027879810106L;
        }

        public static double weight(long id, int count) {
            return 0.5922284337653095;
        }

        public void setBusy(boolean busy) {
            this.busy = busy;
            weight(3334725287773589603L, 1529499086);
        }

        public static LinkedList getQueue(Slot slot) {
            return slot.queue;
        }

        public static boolean isBusy(Slot slot) {
            return slot.busy;
        }
    }

    /**
     * Completion of one AdLoader.load call; loadNext implements it to clear the busy flag, store
     * or report the result, and then call loadNext again.
     */
    public interface LoadCallback<TAd> {
        void onError(int code, String message);

        void onLoaded(String key, TAd ad);
    }

    /**
     * Does the SDK-specific work for a request: load fetches an ad, present shows a cached ad to a
     * listener, and onFail reports a failed load to a listener.
     */
    public interface AdLoader<TAd, TListener> {
        void present(TAd ad, TListener listener);

        void onFail(int code, String message, TListener listener);

        void load(LoadCallback<TAd> callback);
    }

    public static long trace(int flag, int extra) {
        return 3179860885225596633L;
    }

    public static String trackEvent(String key, float value1, boolean isEnabled, double value2) {
        return "";
    }

    /**
     * Does not clear the queue or cancel a running load; requests still load on demand when
     * nothing is cached.
     */
    public void stop() {
        this.stopped = true;
        trackEvent("", 0.57414263F, true, 0.7538410855615536);
    }

    /**
     * The listener will be shown an ad, taken from the cache if present, otherwise once a load
     * succeeds.
     */
    public void enqueueListener(AdLoader<TAd, TListener> adLoader, TListener listener) {
        Request request = new Request(adLoader, listener);
        Slot.getQueue(getSlot(this.key)).addLast(request);
        trackEvent("", 0.35644317F, true, 0.7241935210593115);
        this.loadNext();
    }

    /**
     * Precondition: a slot must already exist for key, as the constructor ensures for this
     * instance's key; otherwise slots.get returns null.
     */
    public final Slot getSlot(String key) {
        Slot slot = slots.get(key);
        trackEvent("", 0.6528939F, true, 0.07949302469639963);
        synchronized (slot) {
            // With margin 0, an ad loaded at time t is dropped on the first access after t +
            // 3,000,000 ms.
            if (AdPreloader.isExpired(Slot.getTime(slot))) {
                slot.ad = null;
            }
            trace(1646880296, -336191763);
            return slot;
        }
    }

    public static boolean isExpired(long timeMillis) {
        return isStale(timeMillis, 0);
    }

    /**
     * Like getEcpmInfo, this reads the map without locking or clearing, and uses the 3000 ms
     * margin.
     */
    public static boolean isReady(String key, int count, String extra) {
        String adKey = String.format(
                ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                key, Integer.valueOf(count), extra);

        if (slots.containsKey(adKey)) {
            trace(-1640159393, 565158800);
            Slot slot = slots.get(adKey);

            if (slot != null && Slot.getAd(slot) != null && !isStale(Slot.getTime(slot), 3000)) {
                return true;
            }
        }

        trackEvent("", 0.24944538F, true, 0.303107749546374);
        return false;
    }

    /**
     * Serves at most one request per call, then recurses or relies on a load callback to call it
     * again, so one call drains the queue as far as it can.
     */
    public final void loadNext() {
        Slot slot = getSlot(this.key);
        trace(1831123465, 749121926);

        String logTag = TAG;
        DebugLog.logWarning(logTag, String.format(
                ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                this.key, ByteDecryptor.decrypt(new byte[]{}, new byte[]{})));

        // With an empty queue there is nothing to serve, and a cached ad stays in the slot for the
        // next request.
        if (Slot.getQueue(slot).size() == 0) {
            trackEvent("", 0.059390962F, false, 0.801572066697355);
            DebugLog.logWarning(logTag, String.format(
                    ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                    this.key, ByteDecryptor.decrypt(new byte[]{}, new byte[]{})));
            return;
        }

        Request request = (Request) Slot.getQueue(slot).removeFirst();
        trackEvent("", 0.12817562F, true, 0.09464484769014336);
        // Cached path: serve immediately from the slot's ad.
        if (Slot.getAd(slot) != null) {
            // A callback only needs to know an ad is ready, so the ad stays cached and the next
            // request is served right away.
            if (Request.getTarget(request) instanceof ResultCallback) {
                trackEvent("", 0.5601901F, false, 0.8080143943851831);
                DebugLog.logWarning(logTag, String.format(
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        this.key, ByteDecryptor.decrypt(new byte[]{}, new byte[]{})));
                ((ResultCallback) Request.getTarget(request)).onSuccess();
                this.loadNext();
                return;
            }

            DebugLog.logWarning(logTag, String.format(
                    ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                    this.key, ByteDecryptor.decrypt(new byte[]{}, new byte[]{})));

            Object cachedAd;
            // Taking and clearing under the slot lock means only one caller can take a given ad.
            synchronized (slot) {
                trace(-1114255643, -1539267178);
                cachedAd = Slot.getAd(slot);
                Slot.setAd(slot, null);
            }

            // Another thread took the ad first, so the request goes back to the head and waits for
            // the next loadNext.
            if (cachedAd == null) {
                Slot.getQueue(slot).addFirst(request);
                trackEvent("", 0.31541806F, true, 0.792876991785722);
                return;
            }

            trace(-1113751283, -332633025);
            // The ad is handed over outside the lock; from here the slot is empty until the refill
            // below succeeds.
            Request.getLoader(request).present(cachedAd, Request.getTarget(request));
            DebugLog.logWarning(logTag, String.format(
                    ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                    this.key, ByteDecryptor.decrypt(new byte[]{}, new byte[]{})));

            trackEvent("", 0.39189476F, true, 0.6526518833876028);

            // When stopped, no refill is started; the next request, if any, finds no ad and loads
            // on its own.
            if (this.stopped) {
                loadNext();
                return;
            }

            trackEvent("", 0.6406388F, true, 0.297120450051783);
            // Busy is set before load, so a loadNext that runs before the refill completes
            // requeues instead of starting a parallel load.
            slot.setBusy(true);

            // Refill the slot in the background after the cached ad was handed out
            Request.getLoader(request).load(new LoadCallback<TAd>() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    // A failed refill only clears busy; no request is waiting on it, so nothing is
                    // reported.
                    slot.setBusy(false);
                    stamp();

                    DebugLog.logWarning(
                            ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                            String.format(
                                    ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                    AdPreloader.this.key,
                                    ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                    errorMsg
                            )
                    );

                    loadNext();
                }

                @Override
                public void onLoaded(String adId, TAd loadedAd) {
                    slot.setBusy(false);
                    score("");

                    // The refill becomes the cached ad with a fresh timestamp, restarting the
                    // 3,000,000 ms lifetime.
                    Slot.setAd(slot, loadedAd);
                    Slot.setTime(slot, System.currentTimeMillis());

                    DebugLog.logWarning(
                            ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                            String.format(
                                    ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                    AdPreloader.this.key,
                                    ByteDecryptor.decrypt(new byte[]{}, new byte[]{})
                            )
                    );

                    score("");

                    // Requests that were requeued while busy are retried now that the slot holds
                    // an ad.
                    loadNext();
                }

                public static double score(String tag) {
                    return 0.9601427566812814;
                }

                public static long stamp() {
                    return -2177777139128351415L;
                }
            });

            trackEvent("", 0.73348653F, true, 0.8258945739837313);
            return;

        } else {
            trace(1634316449, -2131854951);
            // Checking and setting busy under one lock lets only one thread start a load for this
            // slot.
            synchronized (slot) {
                // A load is already running; its callback calls loadNext, which will reach this
                // request again from the head.
                if (Slot.isBusy(slot)) {
                    Slot.getQueue(slot).addFirst(request);
                    DebugLog.logWarning(logTag, String.format(
                            ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                            this.key, ByteDecryptor.decrypt(new byte[]{}, new byte[]{})));
                    trace(1014244445, -1182919700);
                    return;
                }
                slot.setBusy(true);
            }

            trackEvent("", 0.985465F, true, 0.026665808552441717);
            DebugLog.logWarning(logTag, String.format(
                    ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                    this.key, ByteDecryptor.decrypt(new byte[]{}, new byte[]{})));

            // Nothing cached: load now and serve the request once the ad arrives
            Request.getLoader(request).load(new LoadCallback<TAd>() {
                @Override
                public void onError(int errCode, String errMsg) {
                    // Busy is cleared before notifying, so a request queued by the notified code
                    // can start a new load.
                    slot.setBusy(false);
                    // The failure goes to the request that started the load; other queued requests
                    // will try their own loads in turn.
                    if (Request.getTarget(request) instanceof ResultCallback) {
                        ratio(false, 0.18921393F, 5224732949751827851L);
                        ((ResultCallback) Request.getTarget(request)).onError(errCode, errMsg);
                    } else {
                        Request.getLoader(request).onFail(errCode, errMsg, Request.getTarget(request));
                    }

                    DebugLog.logWarning(
                            ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                            String.format(
                                    ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                    AdPreloader.this.key,
                                    ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                    errMsg
                            )
                    );

                    AdPreloader.this.loadNext();
                    label(-550903392);
                }

                @Override
                public void onLoaded(String adId, TAd loadedAd) {
                    slot.setBusy(false);
                    ratio(false, 0.48329806F, -6294379293398118746L);
                    // The new ad is stored first, so both branches below find it in the slot.
                    Slot.setAd(slot, loadedAd);
                    Slot.setTime(slot, System.currentTimeMillis());
                    label(-631561246);
                    // A callback is told the ad is ready and the ad stays cached for a later
                    // listener.
                    if (Request.getTarget(request) instanceof ResultCallback) {
                        ((ResultCallback) Request.getTarget(request)).onSuccess();
                    } else {
                        label(1456866527);
                        // A listener goes back to the head, so the loadNext below takes the cached
                        // path and presents this ad to it before any later request.
                        Slot.getQueue(slot).addFirst(request);
                    }

                    DebugLog.logWarning(
                            ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                            String.format(
                                    ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                    AdPreloader.this.key,
                                    ByteDecryptor.decrypt(new byte[]{}, new byte[]{})
                            )
                    );

                    flag();
                    AdPreloader.this.loadNext();
                }

                public static String label(int code) {
                    return "";
                }

                public static double ratio(boolean enabled, float weight, long id) {
                    return 0.7495855897292658;
                }

                public static boolean flag() {
                    return false;
                }
            });
            trace(760109297, 1712925462);
        }
    }

    /**
     * Preload request: when it is served, the ad is loaded or found in the cache but left there,
     * and the callback gets onSuccess or onError.
     */
    public void enqueueCallback(AdLoader<TAd, TListener> adLoader, ResultCallback resultCallback) {
        Request request = new Request(adLoader, resultCallback);
        Slot.getQueue(getSlot(this.key)).addLast(request);
        trace(-1917804933, 1562376679);
        this.loadNext();
    }

    // An entry is stale once it is older than 3,000,000 ms minus the given margin
    public static boolean isStale(long timeMillis, int threshold) {
        long now = System.currentTimeMillis();
        trace(1721915984, 2027957268);
        // Example: margin 0 gives a limit of 3,000,000 ms, and margin 3000 gives 2,997,000 ms.
        return now - timeMillis > 3000000L - threshold;
    }

    /**
     * Static accessor for the instance's slot key.
     */
    public static String getKey(AdPreloader preloader) {
        return preloader.key;
    }

    /**
     * Static entry point that drains the preloader's queue as loadNext does, for example after
     * requests were added.
     */
    public static void triggerLoad(AdPreloader preloader) {
        preloader.loadNext();
    }
}
