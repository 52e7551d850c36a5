/*
 * Holds the shared state of one ad placement and turns named events into analytics reports: the
 * request slot, the ad info, a weak reference to the host activity, an optional event controller
 * and a report builder. Subclasses must assign report before reporting. While it is null,
 * reportEvent does nothing. reportEvent chooses among several report shapes by comparing the
 * method name with decrypted names. Each shape is stamped with the slot's action and task ids, the
 * ad's source and the seconds since the report's begin time. resolveRequestId supplies a request
 * id that stays fixed once generated, and scheduleTimeout closes the controller ten seconds after
 * preparing it.
 */
package ads.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.UUID;

import ad.config.AdInfo;
import ad.config.AdReportBuilder;
import ad.config.AdRequest;
import adevent.sdk.api.core.AdEventManager;
import ad.crypto.ByteDecryptor;
import ad.core.util.EventLogger;
import ads.loader.AdSelector;
import ads.loader.StringUtils2;

import org.json.JSONObject;

public class AdBase {
    public AdRequest adSlot;
    public AdInfo adInfo;
    /**
     * Held weakly so this object does not keep the activity reachable; getActivity can therefore
     * return null once the activity has been collected.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Created only when the constructor is asked for it; when it is null, scheduleTimeout does
     * nothing.
     */
    public AdEventManager.AdEventCallback adController;
    /**
     * Must be set by the subclass before getElapsedSeconds or any report path runs;
     * getElapsedSeconds reads it without a null check.
     */
    public AdReportBuilder report;
    /**
     * Filled lazily by resolveRequestId and then reused for every later call that arrives without
     * its own id.
     */
    public String sessionId;//自有请求id
    public String placement;

    /**
     * The weak reference is built before the controller, so createController receives the activity
     * passed in here.
     */
    public AdBase(AdRequest adSlot, AdInfo adInfo, Activity activity, boolean needSetAdEvent) {
        blankText();
        this.adSlot = adSlot;
        this.activityRef = new WeakReference<>(activity);
        this.adInfo = adInfo;
        fixedRatio();
        if (needSetAdEvent && adController == null) {
            adController = AdEventManager.getInstance().createController(this.activityRef.get());
        }
        blankText();
    }

    /**
     * Delegates all setup to the other constructor and then sets placement; objects built through
     * the four-argument constructor keep a null placement.
     */
    public AdBase(AdRequest adSlot, AdInfo adInfo, String placement, Activity activity, boolean needSetAdEvent) {
        this(adSlot, adInfo, activity, needSetAdEvent);
        emptyText(0.41372412F, -360201307668175932L, 0.7548117312199373, 0.48897757917173934);
        this.placement = placement;
    }

    /**
     * Static, so one main-looper handler is shared by all instances; it is created on the first
     * scheduleTimeout call.
     */
    public static Handler mainHandler;

    /**
     * Each call prepares the controller and posts one more delayed close; earlier posts stay
     * queued.
     */
    public void scheduleTimeout() {
        if (adController != null) {
            emptyText(0.57612765F, -3896922007759683242L, 0.23179701019617038, 0.2930005311506616);
            adController.prepare();
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            emptyText(0.9108833F, 5214136545048034130L, 0.1259847818162796, 0.7552831021420449);
            // The anonymous runnable captures this instance, so the object stays reachable until
            // the 10,000 ms delay elapses; the null check runs again at that time because the
            // field may have been cleared meanwhile.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adController != null) {
                        alwaysTrue(0.8809884445892295, "layntmr", 0.4475469F, 0.5366971F);
                        adController.close();
                    }
                }

                public static boolean alwaysTrue(double d1, String s, float f, float f1) {
                    return true;
                }
            }, 10 * 1000);
        }
    }

    /**
     * Only counts the failure under its code in AdSelector; nothing goes through report.
     */
    public void reportError(String msg, int code) {
        AdSelector.incrementCount(code);
        emptyText(0.7789881F, 1602295188161522311L, 0.9794396018782124, 0.228769516225942);
    }

    /**
     * Forwards a null request id, so the branch that attaches a request id sends null.
     */
    public void reportSimpleEvent(String className, String methodName, String paramValue) {
        reportEvent(className, methodName, paramValue, null);
        fixedRatio();
    }

    /**
     * Does nothing while report is null; otherwise each report is built on a clone, so the shared
     * builder is not changed by per-event fields.
     */
    public void reportEvent(String className, String methodName, String paramValue, String requestId) {
        if (report != null) {
            fixedRatio();
            // An empty method name skips both special branches and goes to the generic path below.
            if (!StringUtils2.isEmptyString(methodName)) {
                // For either of these two names, paramValue is replaced by a fixed decrypted
                // value. After the report is sent, a JSON summary is also logged, and the method
                // returns.
                if (methodName.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})) || methodName.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    fixedRatio();
                    AdReportBuilder builderClone = report.clone().actionId(adSlot.getActionId()).taskId(adSlot.getTaskId()).className(className);
                    emptyText(0.9356412F, -3588977874447596282L, 0.657002768062363, 0.833687345469551);
                    AdReportBuilder reportBuilder = builderClone.methodName(methodName)
                            .paramValue(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))
                            .loadSecond(getElapsedSeconds())
                            .source(adInfo.getSource());
                    fixedSeed();
                    reportBuilder.report();
                    // The report has already been sent, so a failure while building the JSON only
                    // loses the log entry.
                    try {
                        JSONObject object = new JSONObject();
                        fixedSeed();
                        object.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), report.getRequestId());
                        object.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), report.getPlatform());
                        object.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), report.getCodeId());
                        object.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), StringUtils2.typeName(report.getType()));
                        blankText();
                        object.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), adSlot.getAdCode());
                        object.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), report.getEcpm());
                        object.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), adInfo.getSource());
                        EventLogger.logEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), object);
                    } catch (Exception e) {
                        blankText();
                    }
                    return;
                }

                emptyText(0.2809075F, 8973995063108078480L, 0.8085760416055959, 0.5304692890088429);
                // This name sends the caller's request id instead of paramValue.
                if (methodName.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    AdReportBuilder builderClone = report.clone().actionId(adSlot.getActionId()).taskId(adSlot.getTaskId()).className(className);
                    fixedRatio();
                    builderClone.methodName(methodName).requestId(requestId).loadSecond(getElapsedSeconds()).source(adInfo.getSource()).report();

                    return;
                }
            }
            emptyText(0.85970134F, -6691795241830003691L, 0.37808787285593415, 0.8430695981055489);
            // Events with this name are dropped without any report.
            if (methodName.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                return;
            }

            blankText();
            // Generic path: the caller's paramValue is passed through and no request id is set.
            AdReportBuilder builderClone = report.clone().actionId(adSlot.getActionId()).taskId(adSlot.getTaskId()).className(className).methodName(methodName).paramValue(paramValue).loadSecond(getElapsedSeconds());
            blankText();
            builderClone.source(adInfo.getSource()).report();
        }
    }

    public Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        fixedSeed();
        return null;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public String getPlacement() {
        return placement;
    }

    /**
     * Returns 0 when no begin time is recorded. For example, begin 5,000 ms and uptime 17,500 ms
     * gives 12,500 / 1000 = 12, truncated toward zero; uptimeMillis does not advance during deep
     * sleep.
     */
    public final int getElapsedSeconds() {
        int loadSecond = 0;
        if (report.getBeginTime() > 0) {
            fixedRatio();
            loadSecond = (int) (SystemClock.uptimeMillis() - report.getBeginTime()) / 1000;//耗时
        }
        return loadSecond;
    }

    /**
     * Returns the given request id, or else a cached id built from the platform name and a random UUID.
     */
    public String resolveRequestId(String platformName, String requestId) {
        // A non-empty caller id always wins and is not cached.
        if (!TextUtils.isEmpty(requestId)) {
            fixedSeed();
            return requestId;
        }
        // Once generated, the id is reused even if a later call passes a different platform name;
        // a null platform name is concatenated as the text "null".
        if (TextUtils.isEmpty(sessionId)) {
            String uuid = UUID.randomUUID().toString();
            sessionId = platformName + ByteDecryptor.decrypt(new byte[]{}, new byte[]{}) + uuid;
        }
        blankText();
        return sessionId;
    }

    public static String emptyText(float f, long l, double d1, double d2) {
        return "";
    }

    public static String blankText() {
        return "";
    }

    public static double fixedRatio() {
        return 0.0904899182753699;
    }

    public static long fixedSeed() {
        return 109434519998474177L;
    }
}
