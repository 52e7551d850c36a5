/*
 * Checks that RiskActivity.startLevel10 starts RiskActivity and that the started screen shows its
 * action and feedback views.
 */
package risk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ad.sdk.R;

@RunWith(RobolectricTestRunner.class)
public class RiskActivityTest {
    @Test
    public void theRiskScreenOpens() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RiskActivity.startLevel10(host);

        // Robolectric only records the start, so the intent is read from the host's shadow and the
        // screen is built from it by hand.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(RiskActivity.class.getName(), started.getComponent().getClassName());
        RiskActivity screen = Robolectric.buildActivity(RiskActivity.class, started).setup().get();
        assertNotNull(screen.findViewById(R.id.tv_action));
        assertNotNull(screen.findViewById(R.id.tv_feedback));
    }
}
