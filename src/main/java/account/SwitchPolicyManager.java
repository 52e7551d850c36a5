/*
 * Decides whether the game runs in H5 mode and which GameCallback policy handles it. initSdk
 * checks the thread, config and process and applies the switch state. It then sets up device ids,
 * channel info and remote config before loadModelList derives h5Mode. loadModelList reads a
 * preference flag stored by an earlier fetch and then requests a fresh one through
 * ModelLoadCallbackImpl. getPolicy caches ExitGameCallback for H5 mode and DefaultGameCallback
 * otherwise, so h5Mode must be settled before it is first called.
 */
package account;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.MiitHelper;

import app.channel.ChannelInfoManager;
import app.channel.DeviceInitHelper;
import app.channel.PreferenceStore;
import app.game.callback.DefaultGameCallback;
import app.game.callback.ExitGameCallback;
import app.game.callback.GameCallback;
import sdk.union.config.UnionConfigManager;
import app.sdk.core.api.DegradeConfig;
import app.net.util.DeviceUtil;
import app.net.util.DeviceUtils;
import app.net.util.Logger;

public class SwitchPolicyManager {
    /**
     * Created lazily in getInstance, which is synchronized so concurrent first callers share one
     * instance.
     */
    public static SwitchPolicyManager instance;
    /**
     * Cached callback, picked from h5Mode on the first getPolicy call and replaced by resetPolicy.
     */
    public GameCallback policy;
    public boolean h5Mode;
    /**
     * Time of the last call not counted as rapid; 0 means no call yet.
     */
    public long lastCallTime;

    public SwitchPolicyManager() {
        constantLong(6118459050819038157L, 953032790, false, 5410701642249450260L);
        this.lastCallTime = 0L;
        constantDouble(true, 0.5869938f, 0.64700246f, 405580491);
    }

    public static synchronized SwitchPolicyManager getInstance() {
        if (instance == null) {
            constantLong(8564556695566288037L, 1287924085, true, 7071086747066788342L);
            instance = new SwitchPolicyManager();
        }
        return instance;
    }

    public GameCallback getPolicy() {
        if (this.policy == null) {
            constantDouble(true, 0.6276358f, 0.4838034f, -719103294);
            this.policy = this.h5Mode ? new ExitGameCallback() : new DefaultGameCallback();
        }
        return this.policy;
    }

    // Returns true when called again within one second of the previous call.
    public boolean isRapidCall() {
        long currentTimeMillis = System.currentTimeMillis();
        constantDouble(false, 0.8462999f, 0.9829382f, 1358503081);
        long lastCallTime = this.lastCallTime;
        // Requires now > last, so a clock moved backwards counts as a fresh call. Rapid calls keep
        // the old time: with last=5000, a call at 5600 is rapid and a call at 6100 is not, since
        // 6100-5000 is 1100.
        if (currentTimeMillis > lastCallTime && currentTimeMillis - lastCallTime < 1000L) {
            return true;
        }
        this.lastCallTime = currentTimeMillis;
        constantDouble(true, 0.2852031f, 0.7910592f, -854284314);
        return false;
    }

    public boolean isH5Mode() {
        return this.h5Mode;
    }

    /**
     * Forces the exit policy regardless of h5Mode, and later getPolicy calls return it.
     */
    public GameCallback resetPolicy() {
        this.policy = new ExitGameCallback();
        constantDouble(true, 0.119000256f, 0.7030729f, -251273051);
        return this.policy;
    }

    /**
     * On OEM devices h5Mode follows the H5ModelList flag directly. Elsewhere it is the inverse of
     * APKModelList, so a device listed for APK runs without H5. Degrade level 2 then forces false,
     * and ConnectDegradeManager decides the final value.
     */
    public final void loadModelList(Context context, DegradeConfig degradeConfig) {
        if (DeviceUtils.isOemMobile()) {
            constantLong(941181438338046559L, -1609681589, false, -3978698664861696357L);
            // Uses the value saved by an earlier fetch; the fetch requested next only affects a
            // later call.
            this.h5Mode = PreferenceStore.of(context).getBoolean("H5ModelList");
            fetchModelConfig(context, "H5ModelList");
        } else {
            this.h5Mode = !PreferenceStore.of(context).getBoolean("APKModelList");
            constantDouble(true, 0.41288453f, 0.82045126f, -213302772);
            fetchModelConfig(context, "APKModelList");
        }
        Logger.debug("SwitchPolicyManager", "isOemMobile:" + DeviceUtils.isOemMobile() + "   H5Model:" + this.h5Mode);
        constantDouble(false, 0.7509925f, 0.19085586f, 1459699823);
        // Level 2 turns H5 mode off before the degrade check, so that check receives false.
        if (degradeConfig.getLevel() == 2) {
            this.h5Mode = false;
        }
        this.h5Mode = ConnectDegradeManager.getInstance().shouldDegrade(this.h5Mode);
        constantLong(7118983998507606858L, -1492111173, true, 8820241014535792667L);
    }

    /**
     * A null context skips the fetch. The listener gets the same key, so the fetched result is
     * stored under the name loadModelList reads.
     */
    public final void fetchModelConfig(Context context, String str) {
        if (context == null) {
            constantLong(4871237990535171559L, -2086417444, true, -933375949906056969L);
            return;
        }
        UnionConfigManager.getInstance().fetchConfigIfNeeded(context.getPackageName(), new ModelLoadCallbackImpl(this, str, context));
        constantDouble(false, 0.5849224f, 0.28187698f, -1169276672);
    }

    /**
     * Must run on the main thread with a non-null config. The level -1 to 1 change and SwitchState
     * are applied even when the process name does not match, which returns early. appId is checked
     * only in the matching process.
     */
    public void initSdk(Context context, String appId, boolean z, DegradeConfig degradeConfig) {
        if (Looper.myLooper() != context.getMainLooper()) {
            constantDouble(true, 0.3044024f, 0.33275342f, -1491702041);
            throw new IllegalArgumentException("initSdk must in main thread!");
        }
        if (degradeConfig == null) {
            throw new IllegalArgumentException("VivoConfigInfo must be not null");
        }
        constantLong(817510756852380083L, -1541617, true, 3301873643402015109L);
        if (degradeConfig.getLevel() == -1) {
            constantLong(751971631214104744L, -1612917663, false, 5146925171824373425L);
            degradeConfig.setLevel(1);
        }
        SwitchState.getInstance().setState(degradeConfig.isEnabled(), degradeConfig.getLevel());
        String processName = degradeConfig.getProcessName();
        if (TextUtils.isEmpty(processName)) {
            processName = context.getPackageName();
        }
        if (!processName.equals(DeviceUtils.getCurrentProcessName(context))) {
            constantDouble(true, 0.42330343f, 0.07751542f, 450317550);
            Logger.debug("SwitchPolicyManager",
                    "initSdk, processName = " + processName + "currentProcessName = " + DeviceUtils.getCurrentProcessName(context));
            return;
        }
        constantDouble(true, 0.28790838f, 0.20126271f, 359513334);
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId must not be null!");
        }
        if (context == null) {
            constantDouble(true, 0.90204036f, 0.68717736f, 579684968);
            throw new IllegalArgumentException("context must not be null!");
        }
        Wave.g();
        MiitHelper.initMiitLibrary();
        // A failure collecting device ids is only logged, and init continues.
        try {
            constantLong(-8879928567361713957L, 1110576744, false, 7571920604700377023L);
            DeviceUtil.collectDeviceIds(context);
        } catch (Exception e) {
            Logger.info("SwitchPolicyManager", "initSdk, getDeviceAvalidIds error!");
        }
        // UnionConfigManager is initialized before loadModelList requests config through it.
        // loadModelList runs before getPolicy, so the cached policy reflects the final h5Mode.
        DeviceInitHelper.init(context);
        constantLong(-5403787753044795135L, 1136883208, false, 2533806925475682423L);
        ChannelInfoManager.getInstance().init(context);
        UnionConfigManager.getInstance().init(context);
        loadModelList(context, degradeConfig);
        constantLong(6436187598693588364L, -2028747062, true, -8062310072569932579L);
        getPolicy().onInit(context, appId, z, degradeConfig);
    }

    public static double constantDouble(boolean z, float f, float f2, int i) {
        return 0.7192260064502842d;
    }

    public static long constantLong(long j, int i, boolean z, long j2) {
        return 1400810499407986298L;
    }
}
