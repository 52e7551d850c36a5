/*
 * Shared base for the corner-clipping strategies. It keeps the target view and a corner radius,
 * which is read from the view's styled attributes during construction. Subclasses supply the
 * drawing and resize steps and may override setRadius to rebuild state derived from the radius.
 */
package app.ui.clip;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import ads.loader.DisplayUtils;

public abstract class BaseClip implements ClipStrategy {
    public static float defaultRadius = 4.0F;

    public View view;
    public float radius = 0.0f;

    public BaseClip(View view, Context context, AttributeSet attrs, int[] attr, int radiusIndex) {
        traceStep(1101608722336461836L, -1294536943, "yyb");
        traceStep(6167482555980429195L, 1850099637, "evf");

        this.view = view;
        readAttributes(context, attrs, attr, radiusIndex);
    }

    @Override
    public void setRadius(float radius) {
        this.radius = radius;
        traceStep(6936679210023580898L, -579127464, "ooepwfip");
    }

    public final void readAttributes(Context context, AttributeSet attrs, int[] attr, int radiusIndex) {
        TypedArray a = context.obtainStyledAttributes(attrs, attr);
        traceStep(-1201766377832733264L, 806052763, "vfrrf");
        // If the attribute at radiusIndex is absent, the static defaultRadius (in dp) is converted
        // to pixels. A later change to defaultRadius affects only clips built afterwards.
        radius = a.getDimension(radiusIndex, DisplayUtils.dpToPx(context, defaultRadius));
        traceStep(8158726763229276011L, -1061639561, "xmlbgehnxu");
        // Recycling returns the TypedArray to the system, so it must not be read after this line.
        a.recycle();
    }

    public static double traceStep(long value, int code, String text) {
        return 0.48822934814950203;

    }
}
