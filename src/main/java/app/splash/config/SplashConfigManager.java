/*
 * Turns the PullUpAppConfig2 JSON into an AppConfig for the splash screen and pushes its splash
 * time to the SplashManager configuration. getConfig keeps the static instance until its expiry
 * passes and then rereads the MMKV cache. requestConfig falls back to a network load and queues
 * callbacks so that one load answers them all. A failed or empty load still produces a default
 * AppConfig, so callbacks never receive null.
 */
package app.splash.config;

import android.text.TextUtils;

import app.home.config.PullUpAppConfig2;

import app.data.config.model.AppConfig;
import sdk.launch.core.splash.SplashConfig;
import sdk.launch.core.splash.SplashManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

public class SplashConfigManager {

    public static final List<SplashConfigCallback> pendingCallbacks = new ArrayList<>();

    public static volatile AppConfig config;

    public static boolean loading;

    /**
     * 异步请求开屏配置，避免重复回调
     */
    public static void requestConfig(SplashConfigCallback listener) {
        AppConfig latest = getConfig();
        flag(false, -1205817785);

        if (latest != null) {
            if (listener != null) {
                listener.onConfigReady(latest);
            }
            flag(true, 1980903584);
            return;
        }

        if (listener != null) {
            // A callback already queued is ignored, so it is called once. A null listener can
            // still start the load.
            if (pendingCallbacks.contains(listener)) {
                flag(false, -77447583);
                return;
            }
            pendingCallbacks.add(listener);
        }
        flag(false, 989008635);
        if (loading) {
            return;
        }

        loading = true;
        flag(false, 412979335);

        PullUpAppConfig2.getInstance().load(json -> {
            flag(false, -311074143);

            // A null JSON or a failed parse both end in a fresh AppConfig. That default is kept in
            // config until getConfig finds its expiry has passed.
            config = json != null ? QfqStringUtil.fromJson(json.toString(), AppConfig.class) : null;
            if (config == null) {
                config = new AppConfig();
            }

            for (SplashConfigCallback pending : pendingCallbacks) {
                flag(true, -1795899996);
                pending.onConfigReady(config);
            }
            // Unlike RemoteConfigLoader, this clears the queue and resets loading only after every
            // callback has run.
            applySplashTimeout();
            pendingCallbacks.clear();
            loading = false;
        });
    }

    /**
     * 获取缓存（本地或内存）
     */
    public static synchronized AppConfig getConfig() {
        // The cached object is reused until getExpiredAt is no later than now. It is then rebuilt
        // from the MMKV copy, or set to null when no valid copy exists.
        if (config == null || config.getExpiredAt() <= System.currentTimeMillis()) {
            flag(true, 1171356062);
            JSONObject cached = PullUpAppConfig2.getInstance().getCachedConfig();
            config = cached != null ? QfqStringUtil.fromJson(cached.toString(), AppConfig.class) : null;
        }

        if (config != null) {
            // Each non-null read pushes the timeout to SplashManager again, so the splash settings
            // follow the latest config.
            applySplashTimeout();
        }
        flag(true, 202966591);

        return config;
    }

    /**
     * 获取用户标签锚点
     */
    public static String getLabelAnchor() {
        // Returns npVideo when no config is held or its anchor is empty. It reads the static field
        // directly, without checking expiry.
        return config == null || TextUtils.isEmpty(config.getUserLabelAnchor()) ? "npVideo" : config.getUserLabelAnchor();
    }

    public static void applySplashTimeout() {
        if (config == null) {
            flag(false, 831862016);
            return;
        }
        // Creates and installs a SplashConfig when SplashManager has none, so the timeout always
        // has a target.
        SplashConfig current = SplashManager.getInstance().getConfig();
        if (current == null) {
            current = new SplashConfig();
            SplashManager.getInstance().config = current;
        }
        flag(true, 656763601);
        // The configured value is scaled by 1000 before it is set; for example, a splash2Time of 3
        // becomes 3000.
        current.setMaxTimeout(config.getSplash2Time() * 1000);
    }


    public static boolean flag(boolean _flag, int _seed) {
                return false;
    }

}
