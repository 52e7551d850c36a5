/*
 * Tests SplashManager's three ways to a splash: a return from a long background stay starts the
 * second splash, a direct start opens the default splash, and a configured check that refuses
 * starts nothing and fails the listeners. SplashManager is a process-wide singleton, so setUp
 * resets its listeners, loading flag and background bookkeeping before each test. setUp also
 * stores consent, turns ads on and gives the ActivityManager one running app task.
 */
package sdk.launch.core.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.obnelia.app.login.LoginManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adsdk.init.AdSdkManager;
import app.startup.SplashLoadListener;
import vch.qqf.common.utils.QfqPreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class SplashManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same instance serves every test, so any state a test leaves behind must be reset in
     * setUp.
     */
    private final SplashManager manager = SplashManager.getInstance();
    private SplashConfig config;

    @Before
    public void setUp() throws Exception {
        // Consent given, so the main process is known by its name; ads open in the ad config.
        QfqPreferencesUtil.putBoolean(app, "HAS_SHOW_PRIVACY", true);
        // An ad config with "off" set to 0 leaves ads switched on for the splash.
        AdSdkManager.getInstance().setAdConfig(new JSONObject("{\"model\":{\"off\":0}}"));
        LoginManager.getInstance().reset();
        manager.listeners.clear();
        // A loading flag left true by an earlier test could block the next start.
        manager.loading = false;
        manager.backgroundTime = 0;
        manager.lastBackgroundSplashCode = null;
        config = new SplashConfig();
        // The app's task is running, so the splash screen is started directly.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        // The task is marked as running with one activity, whose base intent is the splash screen.
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.isRunning = true;
        info.numActivities = 1;
        info.baseIntent = new Intent(app, SplashActivity.class);
        shadowOf(task).setTaskInfo(info);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void afterALongBackgroundTheSecondSplashIsStarted() throws Exception {
        manager.init(app, config);
        assertSame(config, manager.getConfig());
        // A zero timeout makes any time spent in the background count as long enough for a second
        // splash.
        config.setMaxTimeout(0);
        // ProcessLifecycleOwner's lifecycle is a LifecycleRegistry in this setup, so the test can
        // push process events by hand.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);

        // Sign-in reports success: the splash manager now watches the app going to the background.
        LoginManager.getInstance().notifySdkInitResult(true, null);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // Sleeping 5 ms makes the measured background time larger than the zero timeout.
        Thread.sleep(5);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);

        Intent splash = nextStarted();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The second splash is told apart by its "splash2" code extra.
        assertEquals("splash2", splash.getStringExtra("code"));
        // A return without a background spell of its own starts nothing more.
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        // ON_RESUME and ON_PAUSE do not follow an ON_STOP, so no further splash is queued.
        assertNull(nextStarted());
    }

    @Test
    public void startingTheSplashOpensTheConfiguredScreen() {
        manager.init(app, config);
        SplashManager.startSplashDefault(app);

        Intent splash = nextStarted();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The default start carries no code extra.
        assertNull(splash.getStringExtra("code"));
    }

    @Test
    public void aConfiguredCheckThatRefusesStopsTheSplashAndFailsTheListeners() {
        // The check refuses every code, so the splash is never started.
        config.setIntercept(code -> false);
        manager.init(app, config);
        List<Integer> failures = new ArrayList<>();
        manager.addListener(new SplashLoadListener() {
            @Override
            public void onSuccess(String source, String taskId, String adPosition) {
            }

            @Override
            public void onFailure(int code) {
                failures.add(code);
            }
        });

        SplashManager.startSplashDefault(app);

        assertNull(nextStarted());
        // The refusal reaches each listener as exactly one failure with code 3.
        assertEquals(List.of(3), failures);
    }
}
