/*
 * Wraps DisplayUtil and the display metrics for pixel sizes. Several names are aliases of one
 * conversion.
 */
package ads.loader;

import android.content.Context;

import app.ads.util.DisplayUtil;

/** Screen sizes and dp/px conversion. */
public class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        return DisplayUtil.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        // Read straight from the metrics, unlike the width, which goes through DisplayUtil.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int pxToDp(Context context, int px) {
        // Divides by density and adds 0.5 before truncating, so it rounds to nearest: 301 px at
        // density 2.0 gives 150.5 + 0.5 = 151 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Converts px to dp, the unit that express-ad sizes are given in. */
    public static int toPixels(Context context, int px) {
        return pxToDp(context, px);
    }
}
