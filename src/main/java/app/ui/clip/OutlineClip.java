/*
 * Rounds a view's corners through the platform outline instead of canvas drawing, which needs API
 * 21 or later. prepareDraw enables clipping to the outline, and drawClip installs a provider that
 * describes a rounded rectangle the size of the view. onSizeChanged does nothing, because the
 * provider reads the view's current width and height whenever the outline is requested.
 */
package app.ui.clip;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

public class OutlineClip extends BaseClip {
    public OutlineClip(View view, Context context, AttributeSet attrs, int[] attr, int radiusIndex) {
        super(view, context, attrs, attr, radiusIndex);
        computeFactor(0.37485653F, false, 0.6950356389780368);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void drawClip(Canvas canvas) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The size comes from the outer view and the radius from the field at the moment
                // the outline is queried. A new size or radius is therefore used the next time the
                // platform asks for the outline, without installing a new provider.
                outline.setRoundRect(0, 0, OutlineClip.this.view.getWidth(), OutlineClip.this.view.getHeight(), radius);
                computeOutlineScale(1974152229, 1518548039, true, -5839671310301165227L);
            }

            public static double computeOutlineScale(int first, int second, boolean flag, long value) {
                return 0.1981154822178569;
            }
        });
        canClip(true, 6306610392805735040L, 0.9477123327224398, -1121760902);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void prepareDraw(Canvas canvas) {
        view.setClipToOutline(true);
        shouldClip(true, -2373138203383755893L, 22018301, 0.81434345F);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

    }

    public static boolean canClip(boolean flag, long value, double factor, int code) {
        return true;
    }

    public static boolean shouldClip(boolean flag, long value, int code, float factor) {
        return false;
    }

    public static double computeFactor(float factor, boolean flag, double value) {
        return 0.2870084408892174;
    }

}
