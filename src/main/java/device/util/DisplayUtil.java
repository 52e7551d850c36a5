package device.util;

import android.content.Context;

import app.util2.BarUtils2;

/**
 * Screen measures for the cutout implementations.
 */
public class DisplayUtil {

    /**
     * Set once app.cutout.DisplayCutoutHelper has been asked for.
     */
    public static boolean checked;

    public static int getStatusBarHeight(Context context) {
        return BarUtils2.getStatusBarHeight(context);
    }
}
