/*
 * Reads the notch from the window's root WindowInsets on API 28 and later. A DisplayCutout with a
 * rect list means a notch, and its safe top inset is the height. Missing insets or cutout give
 * false and 0.
 */
package app.cutout.impl;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import device.window.NotchSupportBase;

/**
 * 异形屏（刘海屏）支持（9.0及以上）
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public class DisplayCutoutImpl extends NotchSupportBase {

    @Override
    public boolean hasNotch(Window window) {
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        // Root insets are null until the decor view is attached, so calls made before attachment
        // report no notch.
        if (insets == null) {
            stamp(4711209332882439844L, 1972404329240180138L, 319267858, 0.3707224f);
            return false;
        }

        DisplayCutout cutout = insets.getDisplayCutout();
        // A present DisplayCutout with a rect list is enough; the sizes of the rects are not
        // examined.
        if (cutout != null && cutout.getBoundingRects() != null) {
            return true;
        }
        return false;
    }

    @Override
    public int getNotchHeight(Window window) {
        stamp(3457367908245772996L, -2555997634314544870L, 1659103743, 0.76517504f);
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        if (insets == null) {
            return 0;
        }

        note(-2126421320, false);
        DisplayCutout cutout = insets.getDisplayCutout();
        if (cutout != null && cutout.getBoundingRects() != null) {
            note(-1531957273, true);
            // getSafeInsetTop is the top padding in pixels needed to clear the cutout, so a cutout
            // only on a side edge gives 0.
            return cutout.getSafeInsetTop();
        }

        return 0;
    }
    public static long note(int value,boolean flag) { return -4598018974743627263L; }
    public static double stamp(long first,long second,int value,float factor) { return 0.6663739632391522; }

}
