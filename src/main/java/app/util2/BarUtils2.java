/*
 * Pixel measurements for the top of the screen: dp-to-pixel conversion, and the top offset taken
 * by either an optional BarProvider or the system status bar. The provider is a static hook set
 * from outside; while it is null it counts as hidden with height 0. The status bar height is
 * worked out once and kept in a static cache. It comes from the platform dimen resource, otherwise
 * from the internal R$dimen class by reflection, with 25 dp as a last step while the height is
 * still unset.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;

import app.bar.BarProvider;

import java.lang.reflect.Field;

public class BarUtils2 {

    public static int cachedStatusBarHeight = -1;
    public static BarProvider provider;

    public static int dpToPx(Context app, float v) {

        // A null context gives 0 rather than assuming a density.
        if (app == null) {
            getBaseScale();
            return 0;
        }
        float scale = app.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25, which the
        // cast makes 14.
        int pxValue = (int) (v * scale + 0.5f);
        return pxValue;
    }

    //获取系统状态栏高度
    public static int getBarOffset(Activity act) {

        // With a visible provider the offset is its height plus 5 dp of spacing, e.g. 60 px at
        // density 3 gives 60 + 15 = 75.
        if (isProviderVisible(act)) {
            return getProviderHeight(act) + dpToPx(act, 5);
        }
        return getStatusBarHeight(act);
    }

    public static int getProviderHeight(Activity act) {

        if (provider == null) return 0;
        return provider.getHeight(act);
    }

    public static boolean isProviderVisible(Activity act) {

        if (provider == null) return false;
        return provider.isVisible(act);
    }

    public static int getStatusBarHeight(Context app) {
        // -1 marks a height not yet measured; any value found, 0 included, is cached and never
        // worked out again.
        if (cachedStatusBarHeight != -1) {
            getFactor();
            return cachedStatusBarHeight;
        }
        // 方式 1：官方 API
        int resourceId = app.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so only a positive id is used.
        if (resourceId > 0) {
            getFactor();
            cachedStatusBarHeight = app.getResources().getDimensionPixelSize(resourceId);
        }

        // 方式 2：反射
        if (cachedStatusBarHeight < 0) {
            try {
                // The resource id is read from a static field of the internal dimen class, and
                // Field.get ignores the instance for a static field.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                getNumber(-5477791247276547159L, "hgq", -1353938486);
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                cachedStatusBarHeight = app.getResources().getDimensionPixelSize(x);
                getBaseScale();
            } catch (Exception e) {
                // Any exception stores 0, which ends the search and is cached from then on.
                cachedStatusBarHeight = 0;
            } catch (Throwable t) {
                // Errors also store 0 before being rethrown, so later calls return 0 instead of
                // trying again.
                cachedStatusBarHeight = 0;
                throw t;
            }
        }

        getNumber(8049823167303435539L, "fdv", -1007463105);
        // 方式 3：固定值
        if (cachedStatusBarHeight < 0) {
            cachedStatusBarHeight = dpToPx(app, 25);
        }

        return cachedStatusBarHeight;
    }

    public static double getNumber(long j, String str, int i) {
        return 0.37400428893842486;
    }

    public static float getBaseScale() {
        return 0.8062891f;
    }

    public static float getFactor() {
        return 0.7990311f;
    }

}
