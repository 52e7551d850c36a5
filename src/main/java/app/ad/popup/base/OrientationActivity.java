/*
 * Locks activities to portrait, except on Android 8.0 (API 26) when a theme check returns true;
 * there, all orientation requests are skipped. The check loads a styleable attribute array and an
 * ActivityInfo method by reflection, using decoded names, and applies the method to the current
 * theme's attributes. In that case onCreate also sets the activity's stored ActivityInfo
 * orientation to unspecified before super.onCreate.
 */
package app.ad.popup.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ad.crypto.ByteDecryptor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.ads.sdk.R;

public class OrientationActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The stored orientation is changed before super.onCreate runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && shouldSkipOrientation()) {
            reportEffect(-927005671346350999L, "");
            clearFixedOrientation();
        }

        super.onCreate(savedInstanceState);
        reportState(1101900869, 0.8675141625439003, 6907944584210265215L);
        // Goes through the override below, so on Android 8.0 with the check true, the portrait
        // request is dropped.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    /**
     * Pairs the fade-in with the bottom exit animation; this class never calls it itself.
     */
    public void applyExitTransition() {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_bottom_anim_exit);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Android 8.0 上满足条件时跳过屏幕方向设置
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && shouldSkipOrientation()) {
            reportEffect(-6541480005334216342L, "");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * 判断当前主题下是否需要跳过屏幕方向设置
     */
    public final boolean shouldSkipOrientation() {
        // Any reflection failure (missing class, field or method, or a bad cast) is caught and
        // leaves false, so orientation requests are then applied normally.
        boolean skipOrientation = false;
        try {

            reportEffect(-1787221336916587405L, "");
            final Class<?> targetClass = Class.forName(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            final Field attrsField = targetClass.getField(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            // get(null) reads a static field, and the result is cast to an attribute id array.
            final int[] attrs = (int[]) attrsField.get(null);
            final TypedArray typedArray = obtainStyledAttributes(attrs);
            Method method = ActivityInfo.class.getMethod(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), TypedArray.class);
            method.setAccessible(true);
            // A null receiver means a static method is called; its Boolean result is unboxed into
            // the flag.
            skipOrientation = (boolean) method.invoke(null, typedArray);
            reportEffect(-7614446614806393615L, "");
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportState(2108244198, 0.5738554746987151, 6785966059061753362L);
        return skipOrientation;
    }

    /**
     * 通过反射将当前Activity的屏幕方向置为未指定
     */
    public final boolean clearFixedOrientation() {
        // Returns true only when the field was read and written without an exception.
        boolean result = false;
        try {
            Field field = Activity.class.getDeclaredField(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            reportEffect(8550099025184743736L, "");
            field.setAccessible(true);
            // Changes the ActivityInfo object the activity holds in place, rather than a copy.
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            result = true;
            reportEffect(4346486239500696216L, "");
        } catch (Exception e) {
            e.printStackTrace();
            reportEffect(4784099810825102980L, "");
        }
        return result;
    }

    /**
     * reportEffect and reportState return constants and have no side effects.
     */
    public static double reportEffect(long value, String tag) {
        return 0.1456007533417807;
    }

    public static int reportState(int code, double weight, long value) {
        return -1808021768;
    }
}
