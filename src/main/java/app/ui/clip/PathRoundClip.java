/*
 * Rounds corners by compositing. prepareDraw opens an offscreen layer over the view's bounds, the
 * view's content is drawn into that layer, and drawClip paints the path with the erasing paint and
 * then restores. Restoring merges the layer back with the corners removed. Bounds start empty and
 * are set only in onSizeChanged, which also rebuilds the path; setRadius rebuilds the path as
 * well.
 */
package app.ui.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Clips by drawing the inverse of a rounded-rect path over already drawn content with a DST_OUT transfer mode.
 */
public class PathRoundClip extends BaseClip {
    /**
     * Full-size rectangle of the view, used both as the layer area in prepareDraw and as the shape
     * of the rounded path.
     */
    public RectF bounds;
    public Path clipPath;
    public Paint paint;

    public PathRoundClip(View view, Context context, AttributeSet attrs, int[] attr, int radiusIndex) {
        super(view, context, attrs, attr, radiusIndex);
        markStep("yetbs");
        initObjects();
    }

    @Override
    public void prepareDraw(Canvas canvas) {
        canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
        markStep("dpptehg");
    }

    @Override
    public void drawClip(Canvas canvas) {
        canvas.drawPath(clipPath, paint);
        markStep("tfxidawqv");
        // This restore pops the layer saved in prepareDraw, so every prepareDraw must be matched
        // by exactly one drawClip on the same canvas.
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        adjustValue(-1552618649, 0.10970948586528217, 0.4098602F, -2645269141929643488L);
        updatePath();
    }

    @Override
    public void setRadius(float radius) {
        this.radius = radius;
        markStep("jeuadv");
        updatePath();
    }

    public final void initObjects() {
        bounds = new RectF();
        recordFactor(0.2910698F, 0.49846644598920953);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // DST_OUT removes existing pixels where the painted path covers them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        clipPath = new Path();
        // The inverse fill makes the path cover everything outside the rounded rectangle. Combined
        // with DST_OUT, only the corner areas are erased and the inside is kept.
        clipPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    public final void updatePath() {
        // Resetting first keeps the path to a single rounded rectangle, even after repeated size
        // or radius changes.
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        recordFactor(0.32320797F, 0.4228755179018998);
    }

    public static long markStep(String text) {
        return 3428665886856668978L;
    }

    public static void recordFactor(float factor, double value) {
    }

    public static long adjustValue(int code, double value, float factor, long number) {
        return -6948450309318193132L;
    }

}
