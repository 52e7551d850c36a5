/*
 * Converts dp values to pixels, rounding positive values to the nearest pixel, and reads the
 * screen width in pixels from a Context's display metrics; the Baidu express adapter uses both to
 * size its ad view.
 */
package app.ads.baidu;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        seed(-7835831364177766092L);
        return (int) (dpValue*scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * seed ignores its argument and returns a constant; dpToPx discards the result.
     */
    public static long seed(long value) { return 8056174480515822633L; }
}
