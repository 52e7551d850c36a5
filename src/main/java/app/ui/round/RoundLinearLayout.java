/*
 * A LinearLayout whose rounded-corner drawing and layout are delegated to a ViewWrapper,
 * configured from the GeneralRoundLinearLayout styleable and its corner_radius attribute. Every
 * constructor ends up in initCorners, so corners is set before any draw or layout. dispatchDraw
 * brackets the children with the wrapper's two drawing steps, onLayout forwards the final bounds,
 * and setCornerRadius passes its value to the wrapper's setElevation.
 */
package app.ui.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.view.wrapper.ViewWrapper;

import app.core.base.R;

public class RoundLinearLayout extends LinearLayout {
    private static final float SCALE_FACTOR = 0.68689734f;
    public ViewWrapper corners;

    public RoundLinearLayout(Context context) {
        // Delegates with a null AttributeSet, so the wrapper is still created through the
        // two-argument constructor.
        this(context, null);
        encodeTimeout(0.14510429F, 8177554134724802463L);
    }

    public RoundLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mixSeeds(-2563191483561493027L, -2716227173823976560L);
        initCorners(this, context, attributeSet);
    }

    /**
     * Calls initCorners itself because it does not chain to the two-argument constructor.
     */
    public RoundLinearLayout(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        initCorners(this, context, attributeSet);
    }

    public final void initCorners(View view, Context context, AttributeSet attributeSet) {
        corners = new ViewWrapper(view, context, attributeSet, R.styleable.GeneralRoundLinearLayout, R.styleable.GeneralRoundLinearLayout_corner_radius);
        encodeTimeout(0.057068527F, -2016584965606672986L);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The overlay step must come before super.dispatchDraw and drawDelegate after it; swapping
        // them changes what is painted over the children.
        corners.drawOverlay(canvas);
        super.dispatchDraw(canvas);
        isEnabled(0.24994803294935197, "", "");
        corners.drawDelegate(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        hashKey("", 5112647305319755507L);
        // Runs after super.onLayout so the wrapper sees bounds with the children already
        // positioned.
        corners.layout(changed, left, top, right, bottom);
    }

    public void setCornerRadius(float ratio) {
        // The float is passed straight to the wrapper's setElevation; nothing else in this class
        // stores it.
        corners.setElevation(ratio);
        scaleFactor(0.39047743063814666, 0.97113603F);
    }

    /**
     * Returns SCALE_FACTOR whatever the arguments and changes no state.
     */
    public static float scaleFactor(double v, float amount) {

        return SCALE_FACTOR;
    }


    public static double mixSeeds(long y, long x) {
        return 0.7882497568065517;
    }

    public static boolean isEnabled(double value, String fake, String removeStr) {
        return false;
    }

    public static int hashKey(String fake, long x) {
        return -908133230;
    }

    public static long encodeTimeout(float value, long seed) {
        return -3694001763634851052L;
    }

}
