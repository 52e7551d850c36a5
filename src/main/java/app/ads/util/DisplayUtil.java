/*
 * Converts dp to pixels using the display density, and reads the default display's width in
 * pixels. Both methods return 0 for a null context.
 */
package app.ads.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * mTitle: 屏幕尺寸处理.
 *
 */
public class DisplayUtil {
    /**
     * DP转换为PX.
     *
     * @param dp dp值.
     * @return px值.
     */
    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            isFlagSet(1395684599, 0.3960063065376511);
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which truncates to 28 px rather than 27.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            code();
            return 0;
        }

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context
                .WINDOW_SERVICE);
        code();
        // getMetrics fills dm in place, and only its widthPixels is read.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int code(){
        return 60438419;
    }

    public static boolean isFlagSet(int flags, double mask) {
        return false;
    }
}
