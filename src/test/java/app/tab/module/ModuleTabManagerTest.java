/*
 * Checks that ModuleTabManager turns the bottom-navigation list in the ad config's template into
 * tab modules through the factory set on it, and that it picks the default tab. The manager is a
 * singleton, so each test sets the ad config and the factory before calling init. The @After
 * method clears navConfig and defaultNavigation so that one test's parsed navigation does not
 * carry into the next.
 */
package app.tab.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adsdk.init.AdSdkManager;
import app.user.UserCenterFragment;

@RunWith(RobolectricTestRunner.class)
public class ModuleTabManagerTest {

    @After
    public void forgetTheNavigation() {
        ModuleTabManager.getInstance().navConfig = null;
        ModuleTabManager.getInstance().defaultNavigation = null;
    }

    @Test
    public void theNavigationConfigBuildsTheTabModules() throws Exception {
        // The ad config's template carries the bottom navigation; ads open, so its main list is used.
        AdSdkManager.getInstance().setAdConfig(new JSONObject("{\"model\":{\"off\":0,\"template\":{\"bottomNavigationList\":"
                + "{\"defaultIndex\":1,\"list\":[{\"name\":\"user\"},{\"name\":\"web\"},{\"name\":\"unknown\"}]}}}}"));
        ModuleTabManager manager = ModuleTabManager.getInstance();
        // These are cleared here as well, so init parses this config rather than reusing a
        // navigation left by an earlier run.
        manager.navConfig = null;
        manager.defaultNavigation = null;
        // The factory returns null for any other name, so the "unknown" entry gets no module:
        // three list entries give two modules.
        manager.setFactory(name -> "user".equals(name) ? new FeedModule() : "web".equals(name) ? new WebViewModule() : null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        manager.init(activity);

        assertEquals(2, manager.getModules().size());
        assertTrue(manager.getModules().get(0) instanceof FeedModule);
        assertTrue(manager.getModules().get(1) instanceof WebViewModule);
        // The config's defaultIndex of 1 becomes the selected index.
        assertEquals(1, manager.getSelectedIndex());
        // A web tab without a preload setting is preloaded; the user tab is not.
        assertTrue(manager.getModules().get(1).getConfig().isSupportPreloading());
        // The user entry sets no preload value, so it reads -1 and stays unpreloaded, while the
        // web entry is preloaded by default.
        assertEquals(-1, manager.getModules().get(0).getConfig().getSupportPreloading());
        assertTrue(manager.getModules().get(0).getFragment() instanceof UserCenterFragment);
        assertEquals(65, manager.getModules().get(0).getFragment().getArguments().getInt("feedAdGapTime"));
    }

    @Test
    public void aPreloadedTabBeforeTheDefaultOneStartsHidden() throws Exception {
        AdSdkManager.getInstance().setAdConfig(new JSONObject("{\"model\":{\"off\":0,\"template\":{\"bottomNavigationList\":"
                + "{\"defaultIndex\":1,\"list\":[{\"name\":\"web\",\"url\":\"https://pages.example/tab\"},{\"name\":\"user\"}]}}}}"));
        ModuleTabManager manager = ModuleTabManager.getInstance();
        manager.setFactory(name -> "user".equals(name) ? new FeedModule() : "web".equals(name) ? new WebViewModule() : null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout pages = new FrameLayout(activity);
        // This gives the activity a container with the id the manager adds tab fragments into, so
        // the fragments really get attached and can be hidden.
        pages.setId(vch.qqf.common.R.id.fragment_container);
        activity.setContentView(pages);

        manager.init(activity);

        assertEquals(1, manager.getSelectedIndex());
        // The web tab at index 0 is preloaded but sits before the selected tab 1, so its fragment
        // is added yet stays hidden.
        assertTrue(manager.getModules().get(0).getFragment().isHidden());
    }
}
