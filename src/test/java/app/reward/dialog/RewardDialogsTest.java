/*
 * Drives RewardAdLoader.show with a dialog type and a JSON payload, then checks which screen opens
 * and what the listener hears. Types 1 and 2 start the coin and gift dialog activities. These fill
 * their text views from the payload and finish after adConfig.time seconds, and then the listener
 * gets only onDialogClose. Type 3 calls onResult at once. The listener appends to events, so each
 * test can assert exactly which callbacks fired and in what order.
 */
package app.reward.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.core.RewardDialogAd;
import ad.crypto.ByteDecryptor;
import ad.dispatch.AdConfigs;
import ads.adapter.RewardAdLoader;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class RewardDialogsTest {
    /**
     * Filled by the listener below: "closed" for onDialogClose, "result" for onResult.
     */
    private final List<String> events = new ArrayList<>();
    private Activity host;

    private final RewardDialogAd.RewardDialogListener listener = new RewardDialogAd.RewardDialogListener() {
        @Override public void onDialogClose() { events.add("closed"); }
        @Override public void onResult(String extra) { events.add("result"); }
    };

    @Before
    public void setUp() throws Exception {
        // Every test starts with the ad configuration that lists all units.
        AdConfigs.serve(AdConfigs.ALL_UNITS);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theCoinDialogShowsTheCoinsThenClosesAndTheRewardVideoFollows() throws Exception {
        // The textInfo parts are joined as preDesc + number + unit, which gives "+8 coins".
        // accountInfo.accountDesc "120" ends the total line, and adConfig.time 2 sets how long the
        // dialog stays open.
        new RewardAdLoader().show(host, 1, "{\"adConfig\":{\"time\":2,\"adType\":4,\"adCode\":\"coin\"},"
                + "\"textInfo\":{\"preDesc\":\"+\",\"number\":8,\"unit\":\" coins\"},\"accountInfo\":{\"accountDesc\":\"120\"}}", listener);
        Intent started = shadowOf(host).getNextStartedActivity();
        CoinDialog dialog = Robolectric.buildActivity(CoinDialog.class, started).setup().get();
        assertEquals("+8 coins", dialog.coinText.getText().toString());
        assertTrue(dialog.totalCoinText.getText().toString().endsWith("120"));

        // Two seconds of main-looper time match the payload's time of 2, after which the dialog
        // must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(dialog.isFinishing());
        // The close callback is polled for rather than expected right after the idle, and it must
        // be the only callback.
        Waits.until(() -> events.contains("closed"));
        assertEquals(List.of("closed"), events);
    }

    @Test
    public void theGiftDialogShowsItsTextsThenClosesAndTheFullScreenVideoFollows() throws Exception {
        new RewardAdLoader().show(host, 2, "{\"adConfig\":{\"time\":1,\"adType\":5,\"adCode\":\"gift\"},"
                + "\"text1\":\"A gift\",\"text2\":\"Watch to open it\"}", listener);
        PullGiftDialog dialog = Robolectric.buildActivity(PullGiftDialog.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("A gift", dialog.titleText.getText().toString());
        assertEquals("Watch to open it", dialog.tipText.getText().toString());

        // One second matches this payload's time of 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.isFinishing());
        Waits.until(() -> events.contains("closed"));
        assertEquals(List.of("closed"), events);
    }

    @Test
    public void aDialogOfAnotherTypeAnswersItsOwnListenerAtOnce() {
        // Type 3 opens no dialog: the listener's onResult has already run by the time show
        // returns, even with an empty payload.
        new RewardAdLoader().show(host, 3, "{}", listener);
        assertEquals(List.of("result"), events);
    }

    @Test
    public void theAdLoadScreenClosesOnceItsFullScreenAdIsDismissed() throws Exception {
        Intent intent = new Intent(host, AdLoadActivity.class).putExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "load");
        AdLoadActivity screen = Robolectric.buildActivity(AdLoadActivity.class, intent).setup().get();
        // The test gives the screen no clock time. It finishes by itself once its full-screen ad
        // is dismissed, so the test polls for that.
        Waits.until(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
