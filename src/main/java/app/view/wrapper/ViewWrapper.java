/*
 * Picks a rounded-corner clipping strategy once, at construction, and passes the drawing, layout
 * and radius calls on to it. On API 21 and later it uses OutlineClip, and on earlier versions
 * PathRoundClip. Both are built from the same view, context, attributes, attribute ids and n.
 */
package app.view.wrapper;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.ui.clip.ClipStrategy;
import app.ui.clip.OutlineClip;
import app.ui.clip.PathRoundClip;

public class ViewWrapper {
    public ClipStrategy delegate;

    public ViewWrapper(View v, Context ctx, AttributeSet attrs, int[] cornerAttrs, int n) {
        mark(-1852245141306481262L);
        initDelegate(v, ctx, attrs, cornerAttrs, n);
    }

    public void drawDelegate(Canvas canvas) {
        delegate.drawClip(canvas);
        mark(461178788952056555L);
    }

    public void drawOverlay(Canvas canvas) {
        delegate.prepareDraw(canvas);
        mark(7009312676706944756L);
    }

    /**
     * Runs only from the constructor, so delegate is set before any other method uses it.
     */
    public final void initDelegate(View v, Context ctx, AttributeSet attrs, int[] cornerAttrs, int n) {
        if (Build.VERSION.SDK_INT >= 21) {
            mark(-4888311298025201254L);
            delegate = new OutlineClip(v, ctx, attrs, cornerAttrs, n);
        } else {
            delegate = new PathRoundClip(v, ctx, attrs, cornerAttrs, n);
        }
        mark(-8299875497532796767L);
    }

    /**
     * Passes the four edges to onSizeChanged; changed is not used.
     */
    public void layout(boolean changed, int left, int top, int right, int bottom) {
        delegate.onSizeChanged(left, top, right, bottom);
        mark(-3352323083037142529L);
    }

    /**
     * The value is passed on as the clip radius, not applied as an elevation.
     */
    public void setElevation(float radius) {
        delegate.setRadius(radius);
        mark(5759473150124396214L);
    }

    // Always returns true; callers ignore the result.
    public static boolean mark(long value) {
        return true;
    }
}
