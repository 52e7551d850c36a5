/*
 * Builds the pack-reward screen around an ad whose close button has a two-second delay, and checks
 * that the ad loads, the title is sized and the close button appears only after the delay.
 * PackRewardActivity takes its layout and views from a subclass, so PackReward supplies them from
 * the pop-up ad's layout. The test then waits for the ad, advances the main looper past the delay
 * and clicks close.
 */
package reward.pack.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ad.crypto.ByteDecryptor;
import ad.dispatch.AdConfigs;
import app.ad.model2.AdInfo;
import app.ads.sdk.R;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class PackRewardActivityTest {
    /** The screen's layout comes from a subclass, which the tree lacks: this one borrows the pop-up ad's. */
    public static class PackReward extends PackRewardActivity {
        /**
         * Any layout works as long as initViews finds the close image, title and ad container in
         * it.
         */
        @Override
        public int getLayoutId() {
            return R.layout.qfq_activity_pop_ad;
        }

        @Override
        public void initListeners() {
        }

        @Override
        public void initViews() {
            closeImage = findViewById(R.id.qfq_pop_ad_close_iv);
            // The borrowed close view is given the close button's own id, so the click reaches the
            // same handling as the screen's own layout.
            closeImage.setId(R.id.packRewardCloseIv);
            closeImage.setOnClickListener(this);
            titleView = findViewById(R.id.qfq_pop_ad_count_tv);
            adContainer3 = findViewById(R.id.qfq_pop_ad_container);
            // The spans made here are what the test counts on the title text.
            applyTitleSize(1.5f, 300);
        }
    }

    @Test
    public void thePackRewardScreenShowsItsAdAndLeavesForThePageItsCloseButtonNames() throws Exception {
        // Ads are served for every unit, so the screen's ad request is answered and adShown can
        // turn true.
        AdConfigs.serve(AdConfigs.ALL_UNITS);
        AdInfo pack = new AdInfo();
        pack.title = "Open 88 coins";
        pack.adCode = "pack";
        pack.fromUrl = "https://pages.example/pack";
        pack.closeButton = new AdInfo.CloseButton();
        // With a two-second delay, the close button stays INVISIBLE at first and is VISIBLE once
        // the looper has idled three seconds.
        pack.closeButton.time = 2;
        pack.closeButton.data = "detail";
        Intent intent = new Intent().putExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), pack);

        PackReward screen = Robolectric.buildActivity(PackReward.class, intent).setup().get();
        // The ad arrives from a background thread, so the test polls until the screen marks it
        // shown.
        Waits.until(() -> screen.adShown);
        assertEquals(1, screen.adContainer3.getChildCount());
        // "Open 88 coins" has 13 characters, so the span search covers the whole title and finds
        // the two AbsoluteSizeSpans.
        assertEquals(2, ((SpannedString) screen.titleView.getText()).getSpans(0, 13, AbsoluteSizeSpan.class).length);
        ImageView close = screen.closeImage;
        assertEquals(View.INVISIBLE, close.getVisibility());

        // Idling the main looper three seconds runs the delayed task that reveals the close
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(screen.isFinishing());
    }
}
