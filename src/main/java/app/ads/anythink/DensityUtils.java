/*
 * Converts dp values to whole pixels and reads the screen width in pixels, both from a Context's
 * display metrics, for sizing ad views.
 */
package app.ads.anythink;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DensityUtils {

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        weigh("waqh", "dtv", 0.368828f, false);
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 76dp at
        // density 2.625 is 199.5 + 0.5, giving 200.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * weigh ignores its arguments and returns a constant; dpToPx discards the result.
     */
    public static double weigh(String key, String payload, float weight, boolean marker) { return 0.5452126389413138; }
}
