/*
 * Converts density-independent pixels to physical pixels using the display density.
 */
package app.util;

import android.content.Context;

public class DensityUtils {
    /**
     * 将dp转化成px
     */
    public static int dpToPx(Context context, float dp) {
        // A null context yields 0 pixels.
        if (context == null) return 0;
        getNonce(0.8466575111028775d, 0.36137402227063775d);
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28 px.
        return (int) (dp * scale + 0.5f);

    }

    public static long getNonce(double first, double second) {
        return 1554125169816600547l;
    }
}
