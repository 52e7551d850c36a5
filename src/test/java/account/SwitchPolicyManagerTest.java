/*
 * Checks how SwitchPolicyManager chooses the game's exit policy from the server's model list. Each
 * test behaves like a fresh process because the singleton is cleared first. The union rule
 * supplies a server whose config the tests set and whose recorded requests they read back. On init
 * the manager reports the package name and the start time to that server. A model match found in
 * "APKModelList" is saved in PreferenceStore, and only a later init acts on it.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.channel.PreferenceStore;
import app.game.callback.DefaultGameCallback;
import app.game.callback.ExitGameCallback;
import app.sdk.core.api.DegradeConfig;
import standin.UnionServerRule;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class SwitchPolicyManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final UnionServerRule union = new UnionServerRule();

    /**
     * Clearing the static instance makes getInstance build a new manager, as after a process
     * restart. Without this, the policy chosen in one test would carry over into the next.
     */
    @Before
    public void newProcess() {
        SwitchPolicyManager.instance = null;
    }

    @Test
    public void anotherVendorsPhoneRunsInH5ModeUntilTheServerListsItsModelForApkMode() throws Exception {
        // The device's own Build.MODEL is listed second, so a match has to be found anywhere in
        // the comma-separated list, not only in first place.
        union.server.putConfig("APKModelList", "pad-1," + Build.MODEL);

        SwitchPolicyManager.getInstance().initSdk(app, "105001", false, new DegradeConfig());

        // At the first init the saved flag is not yet set, so the H5 policy and level 1 apply even
        // though the server already lists this model.
        assertTrue(SwitchPolicyManager.getInstance().getPolicy() instanceof ExitGameCallback);
        assertEquals(1, SwitchState.getInstance().level);
        assertEquals(app.getPackageName(), union.server.await("/base/commonConfig", 1).get(0).get("packageName"));
        // The config result is stored asynchronously, so the test polls until the flag is saved
        // before simulating the next launch.
        Waits.until(() -> PreferenceStore.of(app).getBoolean("APKModelList"));

        // Dropping the instance again acts as a second launch, which reads the stored flag and so
        // picks DefaultGameCallback.
        SwitchPolicyManager.instance = null;
        SwitchPolicyManager.getInstance().initSdk(app, "105001", false, new DegradeConfig());

        assertTrue(SwitchPolicyManager.getInstance().getPolicy() instanceof DefaultGameCallback);
    }

    @Test
    public void theH5ModeCallbackReportsTheGamesStartTimeAtInit() throws Exception {
        long before = System.currentTimeMillis();
        SwitchPolicyManager.getInstance().initSdk(app, "105001", false, new DegradeConfig());

        assertTrue(SwitchPolicyManager.getInstance().getPolicy() instanceof ExitGameCallback);
        Map<String, String> form = union.server.await("/vcoin/reportchannelinfo", 1).get(0);
        assertEquals("108", form.get("key"));
        // The start time is taken during init, so it can be no earlier than the moment read just
        // before the call.
        assertTrue(Long.parseLong(form.get("startTime")) >= before);
    }
}
