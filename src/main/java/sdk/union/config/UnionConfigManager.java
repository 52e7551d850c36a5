/*
 * Holds SDK configuration fetched from a remote endpoint and cached in memory and preferences, and
 * tells queued listeners when it is ready. init must run first, since it builds the cache,
 * listener list and main-thread handler that the fetch, dispatch and read methods use.
 * fetchConfigIfNeeded decides whether to call requestRemoteConfig. ConfigParser flattens the
 * response, and ConfigRequestCallback stores it, records the update time and calls
 * dispatchListeners. dispatchListeners posts a NotifyTask that calls and then clears the
 * listeners.
 */
package sdk.union.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.channel.PreferenceStore;
import app.channel.VivoUrls;
import account.CookieShareManager;
import app.network2.NetworkRequest;
import app.net.util.DeviceUtil;
import app.net.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * config info manager
 */
public class UnionConfigManager {

    /**
     * Created in init. getConfig and fetchConfigIfNeeded throw NullPointerException if called
     * before that.
     */
    public ConfigCache configStore;
    /**
     * Multiplier that turns the minutes stored under "interval" into milliseconds.
     */
    public static long intervalUnitMillis = 60 * 1000L;
    /**
     * Used when no interval is cached, giving 60 × 60000 = 3,600,000 ms between fetches.
     */
    public static long defaultIntervalMinutes = 60L;

    public Context context;
    /**
     * Each Vector method is synchronized on its own. Listeners stay here until the next dispatch
     * clears them.
     */
    public List listeners;
    public Handler handler;
    public boolean updating;
    private static final String TAG = "UnionConfigManager";

    public UnionConfigManager() {

    }

    /**
     * Holder idiom: the instance is created when InstanceHolder is first loaded, and the JVM makes
     * that class initialization thread-safe.
     */
    public static UnionConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * These static accessors let ConfigRequestCallback and NotifyTask reach this object's fields.
     */
    public static void notifyListeners(UnionConfigManager manager) {
        manager.dispatchListeners();
    }

    public static ConfigCache getConfigStore(UnionConfigManager manager) {
        return manager.configStore;
    }

    public static Context getContext(UnionConfigManager manager) {
        return manager.context;
    }

    public static List getListeners(UnionConfigManager manager) {
        return manager.listeners;
    }

    /**
     * Returns the value it was given.
     */
    public static boolean setUpdating(UnionConfigManager manager, boolean updating) {
        manager.updating = updating;
        return updating;
    }

    public interface ConfigListener {
        void onConfigChanged();
    }

    public static class InstanceHolder {
        public static final UnionConfigManager INSTANCE = new UnionConfigManager();

        public static UnionConfigManager getInstance() {
            return INSTANCE;
        }
    }

    public void init(Context context) {
        // The application context is kept so the long-lived singleton does not hold an Activity.
        this.context = context.getApplicationContext();
        this.configStore = new ConfigCache(this.context);
        listeners = new Vector();
        // Bound to the main looper so listener callbacks run on the UI thread whichever thread
        // finishes the request.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The listener is queued before any decision. It is called right away from cache when the
     * request is skipped, or after the request ends. When a config was stored before, queued
     * listeners are notified from cache and the request still goes out. Because NotifyTask clears
     * the list, only listeners added after that notice hear the remote result.
     */
    public void fetchConfigIfNeeded(String packageName, ConfigListener listener) {
        Logger.info(TAG, "gamePkg:" + packageName);

        if (listener != null) {
            listeners.add(listener);
        }

        boolean skipRequest = false;
        String blackList = this.configStore.getValue("blacklist", "");
        // A plain substring test: the cached blacklist string matches if it contains the package
        // name anywhere.
        if (!TextUtils.isEmpty(packageName) && blackList.contains(packageName)) {
            Logger.info(TAG, "blackList app");
            skipRequest = true;
        }

        long lastUpdateTime = PreferenceStore.getInstance(context).getLastUpdateTime();
        try {
            // Example: a cached interval of "30" gives 60000 × 30 = 1,800,000 ms. A non-numeric
            // value throws NumberFormatException, which is caught below, so only the blacklist
            // check can then skip the request.
            long intervalTime = intervalUnitMillis * Integer.parseInt(this.configStore.getValue("interval", String.valueOf(defaultIntervalMinutes)));
            Logger.info(TAG, "commonConfig intervalTime : " + intervalTime);
            Logger.info(TAG, "commonConfig lastUpdateTime : " + lastUpdateTime);
            Logger.info(TAG, "commonConfig currentTime : " + System.currentTimeMillis());
            // the stored config is still within its interval
            if (lastUpdateTime + intervalTime > System.currentTimeMillis()) {
                skipRequest = true;
            }
        } catch (Exception e) {
            Logger.error(TAG, "requestConfig: interval error " + e);
        }

        // A skipped fetch still dispatches, so the queued listener is answered from cached data.
        if (skipRequest) {
            dispatchListeners();
            return;
        }

        // a config was stored before: notify with it right away, then refresh it
        if (lastUpdateTime != 0L) {
            dispatchListeners();
        }
        // A lastUpdateTime of 0 means no config was ever stored, so listeners wait for the network
        // result.
        requestRemoteConfig(packageName);
    }

    /**
     * Builds the request parameters and hands the call to NetworkRequest with a parser and
     * callback that feed the result back into this manager.
     */
    public final void requestRemoteConfig(String packageName) {
        HashMap configParams = new HashMap();
        configParams.put("configType", "sdk");
        configParams.put("packageName", packageName);
        configParams.put("supportDegradeVersion", "true");

        // On Android 10 and later these ids are read through a new ConfigCache whose memory map is
        // empty. Each value therefore comes from PreferenceStore, or is the empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ConfigCache cache = new ConfigCache(this.context);
            configParams.put("vaid", cache.getValue("vaid", ""));
            configParams.put("oaid", cache.getValue("oaid", ""));
            configParams.put("aaid", cache.getValue("aaid", ""));
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);

        // imei is added only when the login flag in default preferences is true.
        if (preferences.getBoolean("com.vivo.unionsdk.IS_LOGIN", false)) {
            configParams.put("imei", VivoUrls.encodeUrlParam(DeviceUtil.getImei(this.context)));
        }

        configParams.put("openid", CookieShareManager.getInstance(this.context).getOpenId());
        NetworkRequest.execute(VivoUrls.commonConfigUrl, configParams, new ConfigRequestCallback(this), new ConfigParser(this.context));
    }


    /**
     * Posting instead of calling directly runs the callbacks on the main thread after the current
     * call returns.
     */
    public final void dispatchListeners() {

        handler.post(new NotifyTask(this));

    }

    /**
     * Reads memory first, then PreferenceStore, then defaultValue. An empty key returns the empty
     * string.
     */
    public String getConfig(String key, String defaultValue) {
        return this.configStore.getValue(key, defaultValue);
    }
}
