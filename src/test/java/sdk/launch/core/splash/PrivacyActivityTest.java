/*
 * Drives the privacy-consent screen the way showIfNeeded opens it: accepting stores consent and
 * suppresses the next showing, while refusing first switches to a refusal page and then exits with
 * RESULT_CANCELED and no consent. setUp installs fresh login and splash configs and resets the
 * stored flag, so each test starts from "not yet accepted". openPrivacy is the shared path: it
 * asks showIfNeeded, checks the started-for-result intent and builds the screen from it.
 */
package sdk.launch.core.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.obnelia.app.login.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.callback2.AdConfig2;
import app.client.main.R;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    /**
     * Consent is stored against the application, so the same context is used to reset and read the
     * flag.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity host;

    @Before
    public void setUp() {
        LoginManager.getInstance().config = new AdConfig2.Builder().build();
        SplashManager.getInstance().config = new SplashConfig();
        // Without this reset, consent stored by an earlier test would keep showIfNeeded from
        // starting the screen.
        PrivacyActivity.resetPrivacyFlag(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the privacy screen the way showIfNeeded asks for it (request 70). */
    private PrivacyActivity openPrivacy() {
        // While consent is missing, showIfNeeded returns false and starts the screen for result on
        // the host.
        assertFalse(PrivacyActivity.showIfNeeded(host));
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(70, request.requestCode);
        assertEquals(PrivacyActivity.class.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(PrivacyActivity.class, request.intent).setup().get();
    }

    @Test
    public void acceptingStoresTheConsentAndTheScreenIsNotShownAgain() {
        PrivacyActivity privacy = openPrivacy();
        privacy.findViewById(R.id.tv_positive).performClick();

        assertTrue(privacy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(privacy).getResultCode());
        assertTrue(PrivacyActivity.isPrivacyAccepted(app));
        // Clearing the earlier start means the null check below sees only what the second
        // showIfNeeded call starts.
        shadowOf(host).clearNextStartedActivities();
        // Once consent is stored, showIfNeeded returns true and starts nothing.
        assertTrue(PrivacyActivity.showIfNeeded(host));
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void refusingShowsTheRefusalPageThenExitsWithoutConsent() {
        PrivacyActivity privacy = openPrivacy();
        privacy.findViewById(R.id.tv_negative).performClick();
        // The first refusal does not close the screen; it swaps the first content page for the
        // second.
        assertFalse(privacy.isFinishing());
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.ll_content_2).getVisibility());
        assertEquals(View.GONE, privacy.findViewById(R.id.ll_content_1).getVisibility());

        privacy.findViewById(R.id.tv_exit_app).performClick();
        assertTrue(privacy.isFinishing());
        // Exiting from the refusal page reports RESULT_CANCELED and leaves the consent flag unset.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(privacy).getResultCode());
        assertFalse(PrivacyActivity.isPrivacyAccepted(app));
        // Back does not close it either: only its buttons do.
        assertTrue(openPrivacy().onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null));
    }

    @Test
    public void theRefusalPageOpenedDirectlyShowsItsTitle() {
        // startForDisagree also starts the screen for result, so the intent is taken from the
        // for-result queue.
        PrivacyActivity.startForDisagree(host);
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, started).setup().get();
        TextView title = privacy.findViewById(R.id.tv_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("隐私政策及权限说明", title.getText().toString());
    }
}
