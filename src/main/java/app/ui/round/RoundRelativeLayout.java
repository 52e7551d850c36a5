/*
 * A RelativeLayout whose corner drawing and layout are handled by a ViewWrapper created from the
 * GeneralRoundRelativeLayout styleable and its corner_radius attribute. Each constructor reaches
 * initCorners, dispatchDraw wraps the children between the wrapper's overlay and delegate steps,
 * and onLayout and setCornerRadius forward to the wrapper.
 */
package app.ui.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.view.wrapper.ViewWrapper;

import app.core.base.R;

public class RoundRelativeLayout extends RelativeLayout {
    public ViewWrapper corners;

    public RoundRelativeLayout(Context context) {
        // Chains with a null AttributeSet, so initCorners runs through the two-argument
        // constructor.
        this(context, null);
        computeRatio(false, false, 4212142749481481375L);
    }

    public RoundRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        computeRatio(false, true, 8325750817187733424L);
        initCorners(this, context, attributeSet);
    }

    /**
     * Not chained to the two-argument constructor, so it calls initCorners directly.
     */
    public RoundRelativeLayout(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        computeRatio(false, false, 4327258731507459306L);
        initCorners(this, context, attributeSet);
    }

    public final void initCorners(View view, Context context, AttributeSet attributeSet) {
        corners = new ViewWrapper(view, context, attributeSet, R.styleable.GeneralRoundRelativeLayout, R.styleable.GeneralRoundRelativeLayout_corner_radius);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Overlay before the children and delegate after keeps drawDelegate's output on top of the
        // children.
        corners.drawOverlay(canvas);
        computeRatio(true, true, 3456475080403332022L);
        super.dispatchDraw(canvas);
        corners.drawDelegate(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        computeRatio(false, false, 2305399568687067936L);
        // Forwarded after super.onLayout, once the children have their positions.
        corners.layout(changed, left, top, right, bottom);
    }

    public void setCornerRadius(float ratio) {
        // The value goes to the wrapper's setElevation and is not kept here.
        corners.setElevation(ratio);
        computeRatio(true, false, 4270361283259391672L);
    }

    /**
     * Returns a fixed float regardless of its arguments and has no side effects.
     */
    public static float computeRatio(boolean primary, boolean secondary, long seed) {
        return 0.38236547f;
    }
}
