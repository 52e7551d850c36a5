/*
 * Checks the start on the union vendor's phones. Because LazyApplication defers creating the App
 * to its first use, setting the manufacturer before StartFlow lets the App see it as it starts.
 * Each test clears the union user id, runs the launcher and splash, and waits for the union
 * sign-in. The flow is stopped in finally, so a failed wait still clears the server and statics.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowBuild;

import ad.core.AdSdkFacade;
import app.login.VivoLoginManager;
import standin.Waits;

/** The start on a phone of the union vendor: the app is created once the phone is the vendor's. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UnionStartTest {

    @Test
    public void onTheVendorsPhoneTheStartSignsTheUnionAccountIn() throws Exception {
        ShadowBuild.setManufacturer("vivo");
        // The manager is reached through getInstance and its id outlives tests, so it is cleared
        // to see this start fill it.
        VivoLoginManager.getInstance().userId = null;
        StartFlow flow = new StartFlow(false);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            flow.runSplash();
            // Waits for both the union id and the ad platform's account before checking the id.
            Waits.until(() -> VivoLoginManager.getInstance().userId != null && AdSdkFacade.getAdPlatform().getUserAccount() != null);
            assertEquals("union_openid", VivoLoginManager.getInstance().userId);
        } finally {
            flow.stop();
        }
    }

    @Test
    public void aSecondLaunchThatClosesItselfLeavesTheSignInItsScreen() throws Exception {
        ShadowBuild.setManufacturer("vivo");
        VivoLoginManager.getInstance().userId = null;
        StartFlow flow = new StartFlow(false);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // Launched again over the running app: not the task's root, so it closes at once.
            ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class);
            // Marked as not the task root before create, so this second instance closes itself
            // during create.
            shadowOf(again.get()).setIsTaskRoot(false);
            again.create().destroy();
            flow.runSplash();
            // The sign-in begun by the first launcher must still finish after the second instance
            // is destroyed.
            Waits.until(() -> "union_openid".equals(VivoLoginManager.getInstance().userId));
        } finally {
            flow.stop();
        }
    }
}
