/*
 * Checks the singleton login manager with the channel login SDK's device account. Login must
 * report the user name, account name and open ID to the listener once. The manager then keeps the
 * open ID as userId and the account name as userName, and logout must reach the exit listener's
 * onConfirm. Idling the main looper after each call lets the SDK's posted callbacks run before the
 * checks.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import channel.login.sdk.api.ActivityListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VivoLoginManagerTest {

    @Test
    public void signingInWithTheDeviceAccountKeepsItsIdsAndTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        VivoLoginManager.getInstance().login(activity, new ActivityListener() {
            @Override
            public void onLoginCancel() {
                heard.add("cancel");
            }

            @Override
            public void onLogin(String userName, String accountName, String openId) {
                heard.add(userName + "/" + accountName + "/" + openId);
            }

            @Override
            public void onLogout(int code) {
                heard.add("logout");
            }
        });
        ShadowLooper.idleMainLooper();

        // Only the login line is heard, with no cancel or logout.
        assertEquals(List.of("union_user/union_account/union_openid"), heard);
        assertEquals("union_openid", VivoLoginManager.getInstance().userId);
        // userName holds the account name, not the user name.
        assertEquals("union_account", VivoLoginManager.getInstance().userName);

        boolean[] confirmed = {false};
        VivoLoginManager.getInstance().logout(activity, new channel.login.sdk.api.ExitListener() {
            @Override
            public void onConfirm() {
                confirmed[0] = true;
            }

            @Override
            public void onCancel() {
            }
        });
        ShadowLooper.idleMainLooper();
        assertTrue(confirmed[0]);
    }
}
