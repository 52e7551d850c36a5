package app.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.widget.CheckBox;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import ad.core.AdSdkFacade;
import ad.dispatch.AdConfigs;
import app.adsdk.init.AdSdkManager;
import app.tab.module.ModuleTabManager;
import com.obnelia.app.login.LoginManager;
import host.sdk.main.R;
import sdk.launch.core.splash.PrivacyActivity;
import server.standin.PortalServer;
import standin.PortalServerRule;
import standin.Waits;
import vch.qqf.common.utils.QfqPreferencesUtil;

/**
 * The start as a person meets it, for the start tests and RunApp: the manifest's content providers
 * created as a device creates them, the app's servers (the stand-in,
 * with a member and the ad config of AdConfigs.ALL_UNITS, whose template names a user-centre tab
 * and a web tab), the launcher's running task (Robolectric keeps no tasks), and
 * the splash screens that MainActivity starts: privacy agreed, then the sign-in and the splash ad.
 */
public final class StartFlow {
    /** The clock of a round while the server answers. */
    public static final Duration ROUND = Duration.ofMillis(250);
    public final Application app = RuntimeEnvironment.getApplication();
    public final PortalServer portal;
    /** The manifest's content providers, created at the start. */
    public final List<ContentProvider> providers = new ArrayList<>();

    /** open: the ad config opens the app (off 0), so the game container follows the splash. */
    public StartFlow(boolean open) throws Exception {
        createProviders();
        portal = new PortalServer();
        JSONObject units = new JSONObject(AdConfigs.ALL_UNITS).getJSONObject("model");
        for (Iterator<String> keys = units.keys(); keys.hasNext(); ) {
            String key = keys.next();
            portal.adConfig.put(key, units.get(key));
        }
        portal.adConfig.put("off", open ? 0 : 1);
        JSONArray tabs = new JSONArray().put(new JSONObject().put("name", "FeedModule").put("supportPreloading", 1))
                .put(new JSONObject().put("name", "WebViewModule").put("url", portal.url() + "/web"));
        portal.adConfig.put("template", new JSONObject().put("verifyBottomNavigationList", new JSONObject().put("list", tabs)));
        portal.member.put("id", "m1").put("coin", 10);
        System.setProperty("program.server", portal.url());
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.isRunning = true;
        info.numActivities = 1;
        shadowOf(task).setTaskInfo(info);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));
    }

    /**
     * What a device does as the process starts, which Robolectric leaves to first use: each content
     * provider of the manifest is created (AppInitProvider's start-up tasks, the process
     * lifecycle) on the Application, as a device gives a provider of the app's own package (Robolectric's
     * setupContentProvider gives the base context). Robolectric keeps statics between tests, so the
     * process lifecycle first counts no screen started, as in a new process.
     */
    private void createProviders() throws Exception {
        LifecycleOwner process = ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(process, "mStartedCounter", 0);
        ReflectionHelpers.setField(process, "mResumedCounter", 0);
        ReflectionHelpers.setField(process, "mPauseSent", true);
        ReflectionHelpers.setField(process, "mStopSent", true);
        for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            ContentProvider provider = Class.forName(info.name).asSubclass(ContentProvider.class).getDeclaredConstructor().newInstance();
            provider.attachInfo(app, info);
            ShadowContentResolver.registerProviderInternal(info.authority, provider);
            providers.add(provider);
        }
    }

    /** Stops the server and forgets the ad config it gave and the sign-in (statics of the SDKs). */
    public void stop() throws Exception {
        AdSdkManager.getInstance().setAdConfig(new JSONObject("{}"));
        LoginManager.getInstance().reset();
        ModuleTabManager.getInstance().navConfig = null;
        ModuleTabManager.getInstance().defaultNavigation = null;
        PortalServerRule.signOut();
        System.clearProperty("program.server");
        portal.stop();
    }

    /** Signs in as the app does once privacy is agreed: the ad SDK starts and the member signs in. */
    public void signIn() throws InterruptedException {
        QfqPreferencesUtil.putBoolean(app, "HAS_SHOW_PRIVACY", true);
        LoginManager.getInstance().initSdk(app);
        Waits.whileTimePasses(ROUND, () -> LoginManager.getInstance().isInitSuccess() && AdSdkFacade.getAdPlatform().getUserAccount() != null);
    }

    /** Runs the main looper for about rounds × 250 ms of clock while the server answers. */
    public static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(ROUND.toMillis(), TimeUnit.MILLISECONDS);
        }
    }

    public Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    public <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The splash screen that MainActivity started, run through privacy and its ad. */
    public Activity runSplash() throws Exception {
        Activity splash = start(nextStarted());
        Intent privacyIntent = nextStarted();
        PrivacyActivity privacy = start(privacyIntent);
        ((CheckBox) privacy.findViewById(R.id.cb_privacy)).setChecked(true);
        privacy.findViewById(R.id.tv_positive).performClick();
        shadowOf(splash).receiveResult(privacyIntent, shadowOf(privacy).getResultCode(), null);
        Waits.whileTimePasses(ROUND, splash::isFinishing);
        return splash;
    }
}
