/*
 * Builds an AdContainerView from an AdInfo parsed out of page JSON, with every ad unit served by
 * AdConfigs. It checks that the feed ad is shown once and sits at the bottom centre. It also
 * checks that a size written back with setRealSize survives a round trip through toString and
 * fromJson, together with the original code and margin.
 */
package app.ui.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.core.InterstitialAd;
import ad.dispatch.AdConfigs;
import app.ad.model.AdInfo;
import vch.qqf.common.utils.QfqStringUtil;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class AdContainerViewTest {
    private final List<String> events = new ArrayList<>();

    /** The page's JSON (as the JS bridge hands it on) places the ad; the size it took goes back. */
    @Test
    public void aPagesFeedAdShowsInItsContainerAndItsSizeGoesBackToThePage() throws Exception {
        AdConfigs.serve(AdConfigs.ALL_UNITS);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdInfo advert = QfqStringUtil.fromJson("{\"adCode\":\"currency_feed\",\"adType\":\"feed\",\"margin\":30}", AdInfo.class);

        AdContainerView view = new AdContainerView(activity, advert);
        view.setListen(new InterstitialAd.InterstitialListener() {
            @Override public void onError(int code, String message) { events.add("error " + code); }
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClicked() { events.add("click"); }
        });
        // The ad loads asynchronously, so waiting for the first listener event keeps the
        // assertions from running too early.
        Waits.until(() -> !events.isEmpty());

        // There is exactly one event, and it is show: no error or click came before it.
        assertEquals(List.of("show"), events);
        assertEquals(1, view.getChildCount());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity);
        advert.setRealSize(300, 200);
        // toString is expected to give JSON that fromJson can read back, and that is how the real
        // size reaches the page.
        AdInfo echoed = QfqStringUtil.fromJson(advert.toString(), AdInfo.class);
        assertEquals("currency_feed", echoed.adCode);
        assertTrue(echoed.width == 300 && echoed.height == 200 && echoed.margin == 30);
    }
}
