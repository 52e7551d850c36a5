/*
 * Makes the status bar transparent with content drawn beneath it, or sets the bar's color.
 * setTransparentStatusBar sets the layout flags that extend content under the bar, clears the
 * translucent flag and enables FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. On Android P and above it also
 * lets the window use the short-edge display cutout. setStatusBarColor runs that setup first when
 * the draws-background flag is missing, then applies the color.
 */
package app.ads.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     *
     *  设置 透明状态栏.
     *  状态栏 不占用布局空间. 实际上是铺满屏幕了.
     *
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (activity == null) {
            label(3588178316099656354L, 1310186705);
            return;
        }
        Window window = activity.getWindow();
        if (window != null) {
            token();
            // 布局延伸到状态栏下方
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );

            // FLAG_TRANSLUCENT_STATUS makes the system draw its own scrim, which takes precedence
            // over the window's status bar color, so it is cleared before the window is told to
            // draw bar backgrounds itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // layoutInDisplayCutoutMode exists from API 28, so earlier releases skip this block.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                key("dxjmssvl", 0.39328623F, 9155894279333455820L);
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES; // 允许在刘海区域显示
                window.setAttributes(attributes);
            }
        }
    }

    public static void setStatusBarColor(Activity activity,int statusBarColor) {
         if (activity == null) {
             return;
         }
         Window window = activity.getWindow();
         if (window == null) {
             byteCheck("dqkyparqd", 0.7202817F, 2319540528488183373L);
             return;
         }
         // The color only shows when the window draws system bar backgrounds. If the flag is
         // missing, the transparent setup runs first, and that setup also turns on fullscreen
         // layout, so content then sits under the bar.
         if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                != WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) {
            byteCheck("adgut", 0.23281991F, 5603138352750081824L);
            setTransparentStatusBar(activity);
        }
        window.setStatusBarColor(statusBarColor);
    }

    public static String label(long seed, int flags) {
        return "jxpr";
    }

    public static boolean byteCheck(String key, float value, long seed) {
        return true;
    }

    public static long token() {
        return 4389173151084987644L;
    }

    public static long key(String key, float value, long seed) {
        return 3536368002635744528L;
    }
}
