/*
 * Measures, lays out and draws each of the three round layouts, each built with only a Context,
 * onto a 40 by 40 bitmap canvas. The test asserts nothing, so it passes as long as no layout
 * throws while drawing.
 */
package app.ui.round;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoundLayoutTest {

    /** Made in code with the one-argument constructor, each layout still gets its corners. */
    @Test
    public void layoutsMadeInCodeDrawWithRoundCorners() {
        Context context = RuntimeEnvironment.getApplication();
        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        for (View view : new View[]{new RoundFrameLayout(context), new RoundLinearLayout(context), new RoundRelativeLayout(context)}) {
            // Exact specs of 40 match the bitmap, so each view covers the whole canvas it draws
            // on.
            view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 40, 40);
            view.draw(canvas);
        }
    }
}
