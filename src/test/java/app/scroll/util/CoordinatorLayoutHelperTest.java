/*
 * Checks CoordinatorLayoutHelper.setupCoordinatorLayout on a page whose app bar holds one 200 px
 * scrolling header. The helper receives a supplier of a nested-scroll switch and a callback of
 * (canScrollUp, canScrollDown). After layout it must have switched nested scrolling off and
 * reported {true, false} for the expanded bar. Once the bar is collapsed it must report {false,
 * true}.
 */
package app.scroll.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.R;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoordinatorLayoutHelperTest {

    @Test
    public void anAppBarTellsWhetherItsPageCanScrollUpOrDown() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Material's AppBarLayout requires an AppCompat or Material theme on its context.
        Context themed = new ContextThemeWrapper(activity, R.style.Theme_AppCompat_Light_NoActionBar);
        CoordinatorLayout page = new CoordinatorLayout(themed);
        AppBarLayout bar = new AppBarLayout(themed);
        AppBarLayout.LayoutParams header = new AppBarLayout.LayoutParams(-1, 200);
        header.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        bar.addView(new View(themed), header);
        page.addView(bar, new CoordinatorLayout.LayoutParams(-1, -2));
        // Arrays let the lambdas write results, since lambdas may only capture effectively final
        // locals.
        boolean[] nested = {true};
        boolean[] bounds = new boolean[2];

        CoordinatorLayoutHelper.setupCoordinatorLayout(page, () -> enabled -> nested[0] = enabled,
                (canUp, canDown) -> { bounds[0] = canUp; bounds[1] = canDown; });
        activity.setContentView(page);
        // Idling runs the layout pass and posted work before the helper's reports are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(nested[0]);
        assertArrayEquals(new boolean[] {true, false}, bounds);
        // Collapsing without animation means a single idle settles the new state.
        bar.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new boolean[] {false, true}, bounds);
    }
}
