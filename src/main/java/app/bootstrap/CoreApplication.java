/*
 * Base Application that sets up login, splash, SDK services, image loading, module tabs and an
 * optional floating window at startup, with subclasses supplying configuration through abstract
 * and overridable hooks. onCreate branches on the process: the main process runs the full setup,
 * parts of it gated by privacy acceptance, isEnabled and shouldInitialize. Other processes
 * initialize the SDK only when their name ends in ":channel", then run AndroidX Startup discovery
 * through reflection. The AdConfig2 is built once by getConfig and cached in the config field,
 * which both onCreate and configureSdk read. Both branches end by loading tab dots and registering
 * the float window when a FloatConfig is supplied.
 */
package app.bootstrap;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.startup.AppInitializer;

import app.callback2.ActionListener;
import app.callback2.AdConfig2;
import app.floatwindow.FloatConfig;
import app.floatwindow.FloatWindowManager;
import app.network.NetworkService;
import app.tab.module.TabDot;
import app.tab.module.ModuleTabManager;
import app.ads.util.AppUtils;
import app.ads.util.SdkInitializer;
import app.ads.util.SignatureUtil;

import client.launcher.main.R;
import host.client.shell.loader.ImageLoaderImpl;
import com.obnelia.app.login.LoginManager;
import sdk.launch.core.splash.PrivacyActivity;
import sdk.launch.core.splash.SplashConfig;
import sdk.launch.core.splash.SplashManager;

import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import vch.qqf.common.QfqBaseInitializer;
import vch.qqf.common.bean.QfqSdkInfo;
import vch.qqf.common.service.QfqService;
import vch.qqf.common.utils.QfqImageUtil;

public abstract class CoreApplication extends Application {

    /**
     * Static handle to the running application, assigned early in onCreate; it stays null until
     * onCreate runs.
     */
    public static CoreApplication instance;
    /**
     * Cache filled on the first getConfig call; read it through getConfig, not directly.
     */
    public AdConfig2 config;

    public CoreApplication() {
        isFlagged(0.793996822812961, -1882063501, 0.27126527F, 0.7530147305358138);
    }

    // ====================================================================
    //  Hooks for subclasses
    // ====================================================================

    public abstract AdConfig2 createConfig();
    /**
     * The returned listener becomes LoginManager's callback, in the main process only.
     */
    public abstract ActionListener createRequestFactory();
    /**
     * Passed to SplashManager.init in the main process.
     */
    public abstract SplashConfig createNetworkConfig();

    /**
     * Defaults to false, which makes both initSdk and configureSdk return without doing anything,
     * so a subclass must override it for SDK setup to happen.
     */
    public boolean isEnabled() {
        return false;
    }

    /**
     * Decides whether LoginManager.initSdk runs after LoginManager has been initialized.
     */
    public boolean shouldInitialize() {
        return true;
    }

    /**
     * A null default is passed unchanged to loadTabDots.
     */
    public List<TabDot> getInterceptors() {
        return null;
    }

    /**
     * A null result means no floating window is registered.
     */
    public FloatConfig getCrashReporter() {
        return null;
    }

    // getCallback() is defined below (returns ModuleFactory)

    // ====================================================================
    //  Lifecycle
    // ====================================================================

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // On API 28 and later, WebView data directories cannot be shared between processes, so
        // every process other than the main one gets its own suffix, its process name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            noop();
            String processName = Application.getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        isValid(1795615305, 0.9004757579779816, false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isFlagged(0.37595304812369623, 530372220, 0.4024344F, 0.19824027799268995);
        // Gives Glide a resource id under which it stores its request tag on views, set before any
        // image loading.
        ViewTarget.setTagId(R.id.glideTag);
        instance = this;

        AdConfig2 cfg = getConfig();
        noop();
        // The first getConfig call here triggers createConfig.
        SignatureUtil.verifySignature(getApplicationContext(), cfg.getExtraParam());

        // Read once and reused by both privacy gates below.
        boolean privacyAccepted = PrivacyActivity.isPrivacyAccepted(this);
        if (AppUtils.isMainProcess(this)) {
            computeCode(0.1453037823505744);
            // Does nothing unless isEnabled returns true.
            initSdk();
            if (privacyAccepted) {
                QfqBaseInitializer.notifyPrivacyConfirm();
            }

            // LoginManager is initialized with the config before its callback is set and before
            // its SDK init runs.
            LoginManager.getInstance().init(this, cfg);
            isFlagged(0.2239281960983993, 874348582, 0.08184123F, 0.4201311036607477);
            LoginManager.getInstance().setCallback(createRequestFactory());
            if (shouldInitialize()) {
                LoginManager.getInstance().initSdk(this);
            }

            noop();
            if (privacyAccepted) {
                SdkInitializer.init(this);
            }

            noop();
            SplashManager.getInstance().init(this, createNetworkConfig());
            QfqImageUtil.init(new ImageLoaderImpl());
            computeCode(0.9886604596177435);

            // Use the subclass factory, or one that provides no modules
            ModuleTabManager.ModuleFactory factory = getCallback();
            // Replaces a null factory with one that returns null for every module name, so
            // ModuleTabManager always receives a non-null factory.
            if (factory == null) {
                factory = moduleName -> null;
            }
            computeCode(0.8339852239893051);
            ModuleTabManager.getInstance().setFactory(factory);
        } else {
            computeCode(0.9723422826712147);
            String processName = AppUtils.getCurrentProcessName(getApplicationContext());
            // Only a process named like "<package>:channel" gets the SDK, and there privacy
            // confirmation is sent without checking acceptance.
            if (processName.endsWith(":channel")) {
                initSdk();
                QfqBaseInitializer.notifyPrivacyConfirm();
            }
            isValid(-1723051269, 0.7008580845842459, true);
            AppInitializer appInitializer = AppInitializer.getInstance(this);
            try {
                // discoverAndInitialize is not public, so it is looked up by name and made
                // accessible; any failure is only printed and startup continues.
                Method m = appInitializer.getClass().getDeclaredMethod("discoverAndInitialize");
                m.setAccessible(true);
                isFlagged(0.2018670325595271, -904026104, 0.1675685F, 0.63796992928502);
                m.invoke(appInitializer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        computeCode(0.01737433166959479);
        // Runs in every process, after the branch-specific setup.
        hideApiWarnings();
        ModuleTabManager.getInstance().loadTabDots(getApplicationContext(), getInterceptors());

        FloatConfig floatConfig = getCrashReporter();
        if (floatConfig != null) {
            isFlagged(0.1977923033203166, 475890404, 0.8244421F, 0.3631920105713522);
            FloatWindowManager.getInstance().register(this, floatConfig);
        }
    }

    // ====================================================================
    //  SDK initialization
    // ====================================================================

    public void initSdk() {
        if (!isEnabled()) {
            return;
        }

        // SDK info is configured before the network service is added.
        configureSdk();
        noop();
        QfqService.getInstance().addService(new NetworkService());
    }

    public void configureSdk() {
        // Repeats the isEnabled check, so a call made outside initSdk also does nothing when
        // disabled.
        if (!isEnabled()) {
            noop();
            return;
        }

        QfqSdkInfo sdkInfo = new QfqSdkInfo();
        AdConfig2 cfg = getConfig();
        // Copies config values into the SDK info: app id from resolveFallbackId, app name from
        // getUserId, debug from isEnabled, logging from isReported.
        sdkInfo.setAppId(cfg.resolveFallbackId());
        noop();
        sdkInfo.setAppName(cfg.getUserId());
        sdkInfo.setDebug(cfg.isEnabled());
        sdkInfo.setLogEnabled(cfg.isReported());
        sdkInfo.setCustomConfig(cfg.getParams());
        computeCode(0.24719137135802272);

        QfqService.getInstance().setSdkInfo(sdkInfo);
    }

    // ====================================================================
    //  Reflection bypass
    // ====================================================================

    public final void hideApiWarnings() {
        // Each block has its own try, so a failure in the first still lets the second run.
        try {
            // Only resolves the class and makes its String constructor accessible; no instance is
            // created.
            Class<?> pkgParser = Class.forName("android.content.pm.PackageParser$Package");
            isValid(-1536900449, 0.19302466118639283, false);
            Constructor<?> constructor = pkgParser.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
            isValid(2016206321, 0.100085043738669, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method activityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread");
            isValid(1225294445, 0.6513381310069143, true);
            activityThreadMethod.setAccessible(true);
            // Obtains the current ActivityThread and sets its mHiddenApiWarningShown flag to true,
            // so the platform treats its hidden-API warning as already shown.
            Object activityThread = activityThreadMethod.invoke(null);
            Field mHiddenApiWarningShown = activityThreadClass.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            noop();
            e.printStackTrace();
        }
    }

    // ====================================================================
    //  Configuration accessors
    // ====================================================================

    /** Lazy-injected AdConfig — subclasses override {@link #createConfig()}. */
    public AdConfig2 getConfig() {
        // Creates the config once and then returns the cached instance; if createConfig returns
        // null, it is called again on every access.
        if (config == null) {
            computeCode(0.09818928148520334);
            config = createConfig();
        }
        return config;
    }

    /**
     * ModuleFactory callback for ModuleTabManager.
     * Override to provide custom module loading strategy.
     */
    public ModuleTabManager.ModuleFactory getCallback() {
        // The null default makes onCreate fall back to its empty factory.
        return null;
    }

    // ====================================================================
    //  Static helpers
    // ====================================================================

    public static void noop() {
    }

    /**
     * Returns false for every argument; no caller here uses the result.
     */
    public static boolean isFlagged(double first, int code, float ratio, double second) {
        return false;
    }

    /**
     * Returns the same constant for any input; callers discard it.
     */
    public static int computeCode(double value) {
        return -684896279;
    }

    /**
     * Returns true for every argument; callers discard it.
     */
    public static boolean isValid(int code, double value, boolean flag) {
        return true;
    }
}
