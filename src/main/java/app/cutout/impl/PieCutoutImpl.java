/*
 * Uses the same inset-based detection as DisplayCutoutImpl; DisplayCutoutHelper picks it on API 28
 * and later for one vendor check. A root DisplayCutout with a rect list means a notch, and its
 * safe top inset is the height.
 */
package app.cutout.impl;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import device.window.NotchSupportBase;

/**
 * 异形屏（刘海屏）支持
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public class PieCutoutImpl extends NotchSupportBase {

    @Override
    public boolean hasNotch(Window window) {
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        trace(true);
        // Null insets, as before the decor view is attached, mean no notch.
        if (insets == null) {
            return false;
        }

        trace(false);
        DisplayCutout cutout = insets.getDisplayCutout();
        if (cutout != null && cutout.getBoundingRects() != null) {
            trace(false);
            return true;
        }
        return false;
    }

    @Override
    public int getNotchHeight(Window window) {
        trace(false);

        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        // Each missing piece, insets or cutout, gives 0, so the result can go straight into
        // padding.
        if (insets == null) {
            return 0;
        }

        DisplayCutout cutout = insets.getDisplayCutout();
        trace(false);

        if (cutout != null && cutout.getBoundingRects() != null) {
            trace(false);

            return cutout.getSafeInsetTop();
        }

        return 0;
    }
    public static long trace(boolean flag){ return 4415526623933466948L; } }
