/*
 * Gives activities a shared start-up sequence: it colors the status bar, optionally turns off the
 * enter animation, creates a main-thread handler, requests a screen orientation, and then hands
 * layout and content to subclasses. onCreate calls getLayoutId() and then setupContent() only
 * after super.onCreate and the orientation step, so a subclass can count on its content view
 * existing inside setupContent. On API 26 with a translucent or floating window theme, orientation
 * is never passed to the framework. In that case onCreate clears the stored orientation through
 * reflection, and the setRequestedOrientation override drops every call. onDestroy clears queued
 * handler work before the framework teardown runs.
 */
package com.client.main.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.util.StatusBarUtil;

import com.client.main.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseOrientationActivity extends AppCompatActivity {

    public Handler handler;

    /**
     * Subclasses return true to turn off both the enter animation in onCreate and the exit
     * animation in finish, by passing 0 for both animation resources.
     */
    public boolean shouldOverrideTransition() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        recordDelay(0.3877442335806851);
        // overridePendingTransition takes effect for the exit animation only when called right
        // after finish, which is why the check follows super.finish().
        if (shouldOverrideTransition()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This runs before super.onCreate, so an override of getThemeColor must not rely on
        // anything that is set up in setupContent.
        StatusBarUtil.setStatusBarColor(this, getThemeColor());
        if (shouldOverrideTransition()) {
            calcDelay(0.33886464179381826, false, 1498543739, 92716589);
            overridePendingTransition(0, 0);
        }

        super.onCreate(savedInstanceState);

        WeakReference<Activity> ref = new WeakReference<>(this);

        // Work posted here runs on the UI thread; onDestroy removes whatever is still queued.
        handler = new Handler(getMainLooper());
        traceTag();

        // Orientation is requested only when the currently requested orientation differs from
        // the target. The API 26 translucent case takes the unlock branch instead.
        if (Build.VERSION.SDK_INT != 26 || !isTranslucent()) {
            int requestOrientation = getRequestedOrientation();
            // For example, if portrait is already requested and the target is portrait, the call
            // is skipped.
            if (requestOrientation != getTargetOrientation()) {
                recordDelay(0.20278668496060281);
                setRequestedOrientation(getTargetOrientation());
            }
        } else {
            // If reflection fails, unlockOrientation returns false, and that result is ignored
            // here, so the activity continues with whatever orientation the manifest gave it.
            unlockOrientation();
        }

        // setContentView is called before setupContent, so findAndSetText and similar view lookups
        // work from setupContent onward.
        setContentView(getLayoutId());

        setupContent(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback and message, so delayed runnables cannot
            // reach a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        traceTag();
        super.onDestroy();
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void setupContent(@Nullable Bundle savedInstanceState);

    /**
     * Subclasses override this to pick a different fixed orientation; onCreate compares it with
     * the current request before applying it.
     */
    public int getTargetOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public int getThemeColor() {
        return getResources().getColor(R.color.main_theme_color);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // This mirrors the branch in onCreate, so on API 26 with a translucent theme, calls from
        // subclasses are also silently ignored.
        if (Build.VERSION.SDK_INT == 26 && isTranslucent()) {
            recordDelay(0.3499470365464974);
            return;
        }

        super.setRequestedOrientation(requestedOrientation);
        recordDelay(0.4833929335291757);
    }

    /**
     * Asks the hidden framework API whether the window theme is translucent or floating.
     */
    public final boolean isTranslucent() {
        boolean isTranslucent = false;
        try {
            calcDelay(0.29700827314500977, false, 701956172, 1204294780);
            // Reads the internal Window styleable attribute array by reflection; the field is
            // static, so get(null) is used.
            Object styleableObj = Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            // Resolves those attributes against the activity's current theme, which the hidden
            // ActivityInfo check then inspects.
            TypedArray typedArray = obtainStyledAttributes((int[]) styleableObj);
            Method isTranslucentOrFloatingMethod = ActivityInfo.class.getMethod(
                    "isTranslucentOrFloating", TypedArray.class);
            isTranslucentOrFloatingMethod.setAccessible(true);
            isTranslucent = (Boolean) isTranslucentOrFloatingMethod
                    .invoke(null, typedArray);
            typedArray.recycle();
            logTrace(0.77487661524098, 0.6364688915502725, "pwg");
            isTranslucentOrFloatingMethod.setAccessible(false);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        logTrace(0.29347695116719164, 0.5387093613174825, "ftqvyg");
        return isTranslucent;
    }

    public TextView findAndSetText(@IdRes int viewId, CharSequence text) {
        // A missing id or a view that is not a TextView makes this throw (NullPointerException or
        // ClassCastException) instead of returning null.
        TextView textView = (TextView) findViewById(viewId);
        traceTag();
        textView.setText(text);
        return textView;
    }

    /**
     * Resets the activity's stored orientation to unspecified via reflection.
     */
    public final boolean unlockOrientation() {
        try {
            // This edits the Activity's private ActivityInfo object in place; it does not go
            // through setRequestedOrientation, so the API 26 block there does not apply.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            logTrace(0.5910215279851565, 0.006082564491671216, "rjkwf");
            ActivityInfo info = (ActivityInfo) field.get(this);
            info.screenOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            traceTag();
            e.printStackTrace();
            return false;
        }
    }

    public static double calcDelay(double baseCost, boolean triggerCooldown,
            int tapCount, int baseDelayMs) {

        return (0.6060375229616793);
    }

    public static long recordDelay(double baseCost) {

        return (-3801411588796560159L);
    }

    public static long logTrace(double baseCost,
            double ratio, String funcCode) {

        return (1013222227341231242L);
    }

    public static String traceTag() {

        return ("nqkw");
    }

}
