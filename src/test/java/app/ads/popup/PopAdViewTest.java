/*
 * Robolectric tests for the pop-up ad view and two of its helpers. A PopAdView with an ad code
 * fills its ad container once the ad shows. One with an empty code stays empty and leaves its
 * parent. AnimatedNumberView places its size spans around the prefix and the postfix, and
 * LoadingViewFactory hands back a visible view when given one it made before. setUp serves every
 * ad unit and then builds a started activity, so each test begins from the same ad configuration.
 */
package app.ads.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ad.dispatch.AdConfigs;
import d.d.a.a.a_2;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class PopAdViewTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so every test starts with all units served.
        AdConfigs.serve(AdConfigs.ALL_UNITS);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void thePopUpAdViewShowsItsAd() throws Exception {
        FrameLayout content = new FrameLayout(activity);
        activity.setContentView(content);
        PopAdView view = new PopAdView(activity, null, "pop", false);
        content.addView(view);

        // The ad arrives later, so the test polls the view's adShown flag instead of checking
        // right after attaching it.
        Waits.until(() -> view.adShown);
        assertEquals(1, view.adContainer.getChildCount());
    }

    @Test
    public void aPopUpAdViewWithoutAnAdCodeIsMadeWithoutAParent() {
        PopAdView view = new PopAdView(activity, null, "", false);
        assertEquals(0, view.adContainer.getChildCount());
    }

    @Test
    public void aPopUpAdViewWithoutAnAdLeavesTheLayoutItIsAddedTo() {
        FrameLayout content = new FrameLayout(activity);
        activity.setContentView(content);
        content.addView(new PopAdView(activity, null, "", false));
        // Draining the main looper lets posted work, such as the view taking itself out of its
        // parent, run before the count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void theAnimatedNumberEnlargesTheNumberAfterItsPrefix() {
        AnimatedNumberView view = new AnimatedNumberView(activity);
        view.prefix = "+";
        view.postfix = " coins";
        // With prefix "+" and postfix " coins", the first span starts at 1, just after the
        // one-character prefix. The second starts after index 3, past the number "12".
        SpannableString text = view.buildSpannable("12");
        AbsoluteSizeSpan[] spans = text.getSpans(0, text.length(), AbsoluteSizeSpan.class);
        assertEquals(1, text.getSpanStart(spans[0]));
        assertTrue(text.getSpanStart(spans[1]) > 3);
    }

    @Test
    public void theAnimatedNumberKeepsItsSpansInsideATextWithoutPostfix() {
        AnimatedNumberView view = new AnimatedNumberView(activity);
        // With no prefix or postfix set, the first span ends at 2, the end of the number, so it
        // stays within the text.
        SpannableString text = view.buildSpannable("12");
        AbsoluteSizeSpan[] spans = text.getSpans(0, text.length(), AbsoluteSizeSpan.class);
        assertEquals(2, text.getSpanEnd(spans[0]));
    }

    @Test
    public void aReusedLoadingViewShowsAgainForTheNextLoading() {
        // Minimal holder: it gives the activity as context and returns null from a().
        a_2.c_2 holder = new a_2.c_2() {
            @Override
            public Context getContext() {
                return activity;
            }

            @Override
            public Runnable a() {
                return null;
            }
        };
        LoadingViewFactory factory = new LoadingViewFactory();
        // The view from this first call is passed back as the second argument of the next call,
        // and that call must return a VISIBLE view.
        View hidden = factory.a(holder, null, 2);
        assertEquals(View.VISIBLE, factory.a(holder, hidden, 1).getVisibility());
    }
}
