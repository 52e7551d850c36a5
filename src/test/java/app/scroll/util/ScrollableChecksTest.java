/*
 * Checks ScrollableChecks on a 200x200 frame whose lower half, from y 100 to 200, is a ScrollView
 * with 1000 px of content, so the list scrolls from 0 to 900. A touch point selects the view under
 * it, and both checks answer from that view's scroll position. Above the list the force flag is
 * what makes canScrollAtPoint true. A visible child tagged "fixed" makes both checks return false,
 * even when forced.
 */
package app.scroll.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrollableChecksTest {

    /** A 200x200 frame whose lower half is a list-like ScrollView of 1000px content. */
    private static FrameLayout page(ScrollView list) {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        View content = new View(context);
        content.setMinimumHeight(1000);
        list.addView(content, new ViewGroup.LayoutParams(200, 1000));
        FrameLayout.LayoutParams lower = new FrameLayout.LayoutParams(200, 100);
        lower.topMargin = 100;
        root.addView(list, lower);
        // Measuring and laying out at exactly 200x200 gives the views the bounds the point lookups
        // test against.
        root.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 200, 200);
        return root;
    }

    @Test
    public void theScrollingViewUnderTheTouchDecidesPullDownAndPullUp() {
        ScrollView list = new ScrollView(RuntimeEnvironment.getApplication());
        FrameLayout root = page(list);
        // (50, 150) falls inside the list, which spans y 100 to 200.
        PointF onList = new PointF(50, 150);

        assertTrue(ScrollableChecks.canScrollUpAtPoint(root, onList));
        assertFalse(ScrollableChecks.canScrollAtPoint(root, onList, false));
        // The checks leave the caller's point unchanged.
        assertEquals(new PointF(50, 150), onList);

        // 900 = 1000 content - 100 visible, the bottom of the range; both answers flip.
        list.scrollTo(0, 900);
        assertFalse(ScrollableChecks.canScrollUpAtPoint(root, onList));
        assertTrue(ScrollableChecks.canScrollAtPoint(root, onList, false));
        // Above the list the frame itself is under the touch and can't scroll: pull-up only
        // when forced.
        assertFalse(ScrollableChecks.canScrollAtPoint(root, new PointF(50, 50), false));
        assertTrue(ScrollableChecks.canScrollAtPoint(root, new PointF(50, 50), true));
    }

    @Test
    public void aChildTaggedFixedStopsBothPullsUnlessItIsHidden() {
        ScrollView list = new ScrollView(RuntimeEnvironment.getApplication());
        FrameLayout root = page(list);
        list.setTag("fixed");

        assertFalse(ScrollableChecks.canScrollUpAtPoint(root, new PointF(50, 150)));
        assertFalse(ScrollableChecks.canScrollAtPoint(root, new PointF(50, 150), true));

        // A GONE child no longer counts, so both checks return true again.
        list.setVisibility(View.GONE);
        assertTrue(ScrollableChecks.canScrollUpAtPoint(root, new PointF(50, 150)));
        assertTrue(ScrollableChecks.canScrollAtPoint(root, new PointF(50, 150), true));
    }
}
