/*
 * Serves every ad unit through AdConfigs, asks QfqAdLoaderImpl for a reward video, and waits until
 * its callback has fired. The video must be reported exactly once, as finished.
 */
package app.video;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.dispatch.AdConfigs;
import host.client.shell.loader.QfqAdLoaderImpl;
import standin.Waits;

/** The video helpers: the common library's video call ends through its forwarder (nothing starts it yet). */
@RunWith(RobolectricTestRunner.class)
public class VideoForwarderTest {

    @Test
    public void aWatchedVideoReachesTheLibrarysCallbackAsFinished() throws Exception {
        AdConfigs.serve(AdConfigs.ALL_UNITS);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> finished = new ArrayList<>();

        // finished::add is the callback, so every report the loader makes is kept in order.
        new QfqAdLoaderImpl().loadVideo(activity, 4, "checkin_RP_reward", finished::add);

        Waits.until(() -> !finished.isEmpty());
        assertEquals(List.of(true), finished);
    }
}
