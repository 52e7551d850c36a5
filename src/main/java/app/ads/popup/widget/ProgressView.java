/*
 * Draws a solid bar whose colour shows a load's outcome: it starts in the loading blue and turns
 * green or red when showSuccess or showFail repaints it.
 */
package app.ads.popup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A loading bar: blue while loading, then green once loaded or red when loading failed. */
public class ProgressView extends View {

    public enum LoadStatus { LoadSuccess, LoadFail }

    public static final int LOADING_COLOR = Color.rgb(0x21, 0x96, 0xF3);
    public static final int SUCCESS_COLOR = Color.rgb(0x4C, 0xAF, 0x50);
    public static final int FAIL_COLOR = Color.rgb(0xF4, 0x43, 0x36);

    /**
     * Kept only for getStatus; drawing ignores it, so setStatus alone does not change the colour.
     */
    public LoadStatus status;
    public final Paint paint = new Paint();

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(LOADING_COLOR);
    }

    public LoadStatus getStatus() {
        return status;
    }

    public void setStatus(LoadStatus status) {
        this.status = status;
    }

    public void showSuccess() {
        paint.setColor(SUCCESS_COLOR);
        invalidate();
    }

    public void showFail() {
        paint.setColor(FAIL_COLOR);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Fills the whole view, so the bar shows no partial progress, only its colour.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
