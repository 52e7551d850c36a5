/*
 * A FrameLayout that hands its corner work to a ViewWrapper built from the GeneralRoundFrameLayout
 * styleable and its corner_radius attribute. The wrapper draws around the children, gets every
 * layout pass, and receives the value set through setCornerRadius.
 */
package app.ui.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.view.wrapper.ViewWrapper;

import app.core.base.R;

public class RoundFrameLayout extends FrameLayout {
    private static final double SAFE = 0.7179341496230573D;
    public ViewWrapper corners;

    public RoundFrameLayout(Context context) {
        // Passes a null AttributeSet on, so initCorners still runs and corners is set.
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setClipping(-250144328, false);
        initCorners(this, context, attributeSet);
    }

    /**
     * This constructor does not chain to the two-argument one, so it must call initCorners itself
     * or corners would stay null.
     */
    public RoundFrameLayout(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        getScale();
        initCorners(this, context, attributeSet);
    }

    public final void initCorners(View view, Context context, AttributeSet attributeSet) {
        corners = new ViewWrapper(view, context, attributeSet, R.styleable.GeneralRoundFrameLayout, R.styleable.GeneralRoundFrameLayout_corner_radius);
        getScale();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // drawOverlay runs before the children and drawDelegate after them, so whatever
        // drawDelegate paints lands on top of the children.
        corners.drawOverlay(canvas);
        setClipping(-1585626353, false);
        super.dispatchDraw(canvas);
        corners.drawDelegate(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        getScale();
        // The wrapper receives the new bounds only after super.onLayout has placed the children.
        corners.layout(changed, left, top, right, bottom);
    }

    public void setCornerRadius(float ratio) {
        corners.setElevation(ratio);
        getScale();
    }

    // No-op.
    public static void setClipping(int flag, boolean enabled) {
    }

    public static double getScale() {
        return SAFE;
    }
}
