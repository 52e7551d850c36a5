/*
 * Checks the pop-up and red-packet ad screens. The ad utilities open PopAdActivity, and each
 * screen shows its ad and keeps its close control disabled during a countdown. After the countdown
 * the screen can be closed. setUp serves ALL_UNITS so the screens find units. The tests move the
 * paused main looper's clock forward with idleFor to pass the countdowns without real waiting.
 */
package app.ad.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ad.core.AdSdkFacade;
import ad.crypto.ByteDecryptor;
import ad.dispatch.AdConfigs;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class PopAdScreensTest {
    private Activity host;

    @Before
    public void setUp() throws Exception {
        AdConfigs.serve(AdConfigs.ALL_UNITS);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The extra the screens read their ad code under: a hidden name, read as the code reads it. */
    private Intent withAdCode(Class<? extends Activity> screen, String adCode) {
        // The extra's name comes from ByteDecryptor.decrypt, computed as the screens compute it,
        // so the intent matches whatever that call yields.
        return new Intent(host, screen).putExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), adCode);
    }

    private static void idleFor(int seconds) {
        // Advancing the main looper by a duration runs every delayed task that falls due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void theDownloadHandlerStartsThePopUpAdScreen() {
        // openUrl shows nothing itself; it starts the screen through the host activity, where
        // Robolectric records the intent.
        AdSdkFacade.getAdUtils().openUrl(host, "pop", true);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PopAdActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void thePopUpAdShowsItsAdAndClosesOnceTheCountdownEnds() throws Exception {
        PopAdActivity screen = Robolectric.buildActivity(PopAdActivity.class, withAdCode(PopAdActivity.class, "pop")).setup().get();
        // adShown is set once the ad has loaded, which happens asynchronously.
        Waits.until(() -> screen.adShown);
        assertEquals(1, screen.adContainer.getChildCount());
        // While the countdown runs, the close layout stays disabled.
        assertFalse(screen.closeLayout.isEnabled());

        // Five seconds is enough for the countdown to end and the close icon to appear.
        idleFor(5);
        assertEquals(View.VISIBLE, screen.closeIcon.getVisibility());
        screen.closeLayout.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theRedPacketPageShowsItsAdAndClosesASecondAfterItIsOpened() throws Exception {
        PageAdActivity screen = Robolectric.buildActivity(PageAdActivity.class, withAdCode(PageAdActivity.class, "page")).setup().get();
        Waits.until(() -> screen.adImageLayout.getChildCount() > 0);
        assertEquals(1, screen.adImageLayout.getChildCount());
        assertFalse(screen.closeButtonLayout.isEnabled());

        // After four seconds the close button is enabled.
        idleFor(4);
        assertTrue(screen.closeButtonLayout.isEnabled());
        // Tapping the get button starts a one-second delay, so the screen is checked for finishing
        // only after idling one more second.
        screen.adGetButton.performClick();
        idleFor(1);
        assertTrue(screen.isFinishing());
    }
}
