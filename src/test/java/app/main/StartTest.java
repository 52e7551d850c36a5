/*
 * Drives the start through StartFlow. Each test gets a new flow from setUp, launches MainActivity
 * where it needs one, and checks what follows: the App's wiring of config, services, splash and
 * tabs; the splash handing over to the tab pager; an open config leading to HomeActivity; the
 * double back press; and a destroyed launcher not being told the splash ended. tearDown drops the
 * bottom-tab observer, runs the queued looper work and stops the flow, because Robolectric keeps
 * SDK statics between tests.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ad.impl.LoginStateHolder;
import app.ad.impl.WebPageRouter;
import app.adsdk.init.AdSdkManager;
import app.bootstrap.CoreApplication;
import app.service.ServiceRegistry;
import app.splash.HomeActivity;
import app.tab.module.ModuleTabManager;
import app.user.UserCenterFragment;
import app.web.CommonWebFragment;
import sdk.feed.ads.widget.PagerView;
import vch.qqf.common.bottom_tab.BottomTabManager;
import sdk.launch.core.splash.SplashManager;

/** The start: the manifest's App, then the launcher, its splash and what follows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Rebuilt before each test; it owns the portal server and the statics that stop() clears.
     */
    private StartFlow flow;

    @Before
    public void setUp() throws Exception {
        // false sets the config's off to 1, so a finished splash shows the launcher's own content
        // rather than the game container.
        flow = new StartFlow(false);
    }

    @After
    public void tearDown() throws Exception {
        // BottomTabManager is reached through getInstance, so without this its observer would
        // outlive this test's screen.
        BottomTabManager.getInstance().removeObserver();
        // Runs what is still queued on the main looper before stop() clears the config and
        // sign-in, so that work is not left for the next test.
        ShadowLooper.idleMainLooper();
        flow.stop();
    }

    /**
     * setup() takes the activity through create, start and resume; idling afterwards lets its
     * posted start-up work run before the test looks.
     */
    private MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Needs no launch: the Application that Robolectric creates from the manifest has already set
     * up the config, services, splash activity and tab factory checked here.
     */
    @Test
    public void theManifestsAppSetsUpConfigServicesSplashAndTabs() {
        assertTrue(flow.app instanceof App);
        assertSame(flow.app, CoreApplication.instance);
        assertEquals("9A:A0:1C:20:73:DA:FE:52:2B:59:C2:5F:F8:60:D9:7A", CoreApplication.instance.getConfig().getExtraParam());
        assertTrue(ServiceRegistry.getStatusService() instanceof LoginStateHolder);
        assertTrue(ServiceRegistry.getDataService() instanceof WebPageRouter);
        assertEquals(app.splash.SplashActivity.class, SplashManager.getInstance().getConfig().getSplashActivity());
        assertTrue(ModuleTabManager.getInstance().factory != null);
    }

    @Test
    public void theLauncherRunsTheSplashThenShowsItsTabPager() throws Exception {
        MainActivity main = launch();
        // Until the splash ends, the launcher keeps its content invisible.
        assertEquals(View.INVISIBLE, main.contentGroup.getVisibility());
        // runSplash agrees to privacy and waits until the splash finishes; only then is the
        // launcher told, and it shows its content.
        Activity splash = flow.runSplash();
        assertTrue(splash.isFinishing());
        assertEquals(View.VISIBLE, main.contentGroup.getVisibility());
        // The pager is the first child that the launcher puts in its content group.
        PagerView pager = (PagerView) main.contentGroup.getChildAt(0);
        // After the splash, the next started screen is the real-name check, and the launcher
        // itself stays open.
        assertEquals("zenvario.ui.RealNameAuthActivity", flow.nextStarted().getComponent().getClassName());
        assertFalse(main.isFinishing());
        // The template's two tabs: the user centre is shown, and tapping the web tab shows the web page in its place.
        assertEquals(2, pager.getBottomTabView().getChildCount());
        Fragment user = pager.getModule(0).getFragment();
        assertTrue(user instanceof UserCenterFragment && user.isVisible());
        // Tapping the second tab hides the first fragment instead of removing it, so the same
        // user-centre instance is then checked as hidden.
        pager.getBottomTabView().getChildAt(1).performClick();
        Fragment web = pager.getModule(1).getFragment();
        assertTrue(web instanceof CommonWebFragment && web.isVisible());
        assertTrue(user.isHidden());
    }

    @Test
    public void anOpenAppConfigLeadsToTheGameContainer() throws Exception {
        MainActivity main = launch();
        // The splash is not run here: the config is set to off 0 and the splash is ended directly,
        // which takes the open path.
        AdSdkManager.getInstance().setAdConfig(new JSONObject("{\"model\":{\"off\":0}}"));
        SplashManager.getInstance().finishSplash(0);
        Intent next = flow.nextStarted();
        // Other screens may be started first, so the loop skips to HomeActivity; if it is never
        // started, next ends as null and start fails.
        while (next != null && !next.getComponent().getClassName().equals(HomeActivity.class.getName())) {
            next = flow.nextStarted();
        }
        // On the open path the launcher finishes itself and the game container takes its place.
        assertTrue(main.isFinishing());
        HomeActivity home = flow.start(next);
        assertTrue(home.getSurfaceView().isShown());
    }

    @Test
    public void backTwiceLeavesAndTheExitBroadcastClosesIt() {
        MainActivity main = launch();
        // The first back press only shows the press-again toast; the second moves the task to the
        // back instead of finishing.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        // The exit broadcast is what finishes the launcher, once the looper has delivered it.
        flow.app.sendBroadcast(new Intent("EXIT_APP"));
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLauncherClosedBeforeTheSplashEndsIsNotToldOfItsEnd() {
        // The launcher is taken through its whole lifecycle to destroyed before the splash ends.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        controller.pause().stop().destroy();
        // Ending the splash afterwards must leave the destroyed launcher's content invisible,
        // which shows it was not told.
        SplashManager.getInstance().finishSplash(0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, main.contentGroup.getVisibility());
    }
}
