/*
 * Hooks a view calls before and after drawing, on resize and on a radius change, so that its
 * corners are rounded.
 */
package app.ui.clip;

import android.graphics.Canvas;

public interface ClipStrategy {
    void prepareDraw(Canvas canvas);

    void drawClip(Canvas canvas);

    void onSizeChanged(int w, int h, int oldw, int oldh);

    void setRadius(float radius);
}
