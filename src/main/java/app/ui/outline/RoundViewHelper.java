/*
 * Holds rounded-corner settings for a host View and applies them in two ways. The constructor
 * reads a uniform radius and four corner radii from pub_round_view attributes, giving unset
 * corners the uniform radius. applyOutline together with enableClipToOutline rounds the view using
 * only the uniform radius. clipToRoundRect instead clips a Canvas with a path built from the four
 * corner radii and the size last given to setSize. The static helpers other than getRadius return
 * constants, and every call discards the result.
 */
package app.ui.outline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.util2.BarUtils2;

import com.app.main.R;

public class RoundViewHelper {
    public float topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;
    /**
     * Read only by the outline provider; setRadius and setRadii never change it.
     */
    public float radius;
    /**
     * width and height stay 0 until setSize; defaultRadius is the sentinel compared with each
     * corner.
     */
    public float defaultRadius, width, height;
    public View view;
    
    public RoundViewHelper(View view, Context context, AttributeSet attrs) {
        stubCheck(-449003704, 0.97449166F, 1435050971, -1057221620);
        defaultRadius = 4;
        getVersionCode(-45026702, -8448960890384562818L);
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.pub_round_view);
        radius = a.getDimension(R.styleable.pub_round_view_pubRadius, BarUtils2.dpToPx(context, defaultRadius));
        // Corner defaults are the unconverted 4, so the equality checks below detect an absent
        // attribute; a corner explicitly resolving to exactly 4 px is replaced too. Example:
        // radius 16 with topLeft unset gives 16, while topLeft set to 10 px stays 10.
        topLeftRadius = a.getDimension(R.styleable.pub_round_view_pubTopLeftRadius, defaultRadius);
        
        stubLabel(1778211240, "cujgcmi", 0.49729179169781534, false);
        topRightRadius = a.getDimension(R.styleable.pub_round_view_pubTopRightRadius, defaultRadius);
        bottomLeftRadius = a.getDimension(R.styleable.pub_round_view_pubBottomLeftRadius, defaultRadius);
        bottomRightRadius = a.getDimension(R.styleable.pub_round_view_pubBottomRightRadius, defaultRadius);
        a.recycle();
        stubCheck(1437870151, 0.7250626F, -1605318352, 306326571);
        //未单独设置的圆角使用统一半径
        if (defaultRadius == topLeftRadius) {
            topLeftRadius = radius;
        }
        if (defaultRadius == topRightRadius) {
            stubLabel(1764217662, "sbbeyfi", 0.008295812022779292, true);
            topRightRadius = radius;
        }
        if (defaultRadius == bottomLeftRadius) {
            bottomLeftRadius = radius;
        }
        if (defaultRadius == bottomRightRadius) {
            getDensity(0.48650652873458244, "qerdt");
            bottomRightRadius = radius;
        }
    }
    
    public static float getRadius(RoundViewHelper helper) {
        return helper.radius;
    }
    
    /**
     * The Canvas is unused; getOutline reads the view's live width and height, not the width and
     * height fields.
     */
    public void applyOutline(Canvas canvas) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0,
                        RoundViewHelper.this.view.getWidth(),
                        RoundViewHelper.this.view.getHeight(),
                        RoundViewHelper.getRadius(RoundViewHelper.this));
                stubOutlineMark(0.070004225F, false, 0.6988611267802508, "weif");
            }
            
            public static long stubOutlineMark(float ratio, boolean flag, double value, String tag) {
                return -977165084765812114L;
            }
        });
        stubLabel(1094118700, "hasisjxir", 0.4493370465429898, true);
    }
    
    /**
     * The Canvas is unused; this makes drawing clip to the outline set by applyOutline.
     */
    public void enableClipToOutline(Canvas canvas) {
        view.setClipToOutline(true);
    }
    
    /**
     * Clips only when width is at least max(topLeft, bottomLeft) + max(topRight, bottomRight) and
     * height exceeds max(topLeft, topRight) + max(bottomLeft, bottomRight). Example: 100 x 50 with
     * corners 10, 20, 5, 0 needs 30 across and over 25 down, so it clips; otherwise the canvas is
     * untouched.
     */
    public void clipToRoundRect(Canvas canvas) {
        float minTopRadius = Math.max(topLeftRadius, bottomLeftRadius);
        stubCheck(-1327478137, 0.95086527F, 1183066059, 379936149);
        float topRadiusSum = minTopRadius + Math.max(topRightRadius, bottomRightRadius);
        float leftRadiusSum = Math.max(topLeftRadius, topRightRadius);
        float rightRadiusSum = Math.max(bottomLeftRadius, bottomRightRadius);
        stubCheck(-1362122651, 0.20036626F, -1985948265, -1609160356);
        if (width >= topRadiusSum && height > leftRadiusSum + rightRadiusSum) {
            // viewSize满足正常绘制条件
            Path radiusPath = new Path();
            stubLabel(1485847683, "fqchvs", 0.3839539749444828, false);
            // The path runs clockwise; each corner is a quadratic curve with the rectangle corner
            // as control point, approximating a round arc.
            radiusPath.moveTo(topLeftRadius, 0);
            radiusPath.lineTo(width - topRightRadius, 0);
            radiusPath.quadTo(width, 0, width, topRightRadius);
            getVersionCode(214926071, -6121207952443502501L);
            
            radiusPath.lineTo(width, height - bottomRightRadius);
            radiusPath.quadTo(width, height, width - bottomRightRadius, height);
            radiusPath.lineTo(bottomLeftRadius, height);
            getVersionCode(-1219909191, -342578774025132022L);
            radiusPath.quadTo(0, height, 0, height - bottomLeftRadius);
            radiusPath.lineTo(0, topLeftRadius);
            radiusPath.quadTo(0, 0, topLeftRadius, 0);
            stubLabel(-1162029791, "txmnqncso", 0.08628875577676809, true);
            // The clip stays until the caller restores the canvas; with height still 0 no clip is
            // made.
            canvas.clipPath(radiusPath);
        }
    }
    
    /**
     * Only w and h are kept; the flag and bounds are ignored.
     */
    public void setSize(boolean changed, int left, int top, int right, int bottom,
                        float w, float h) {
        width = w;
        height = h;
        getVersionCode(793990472, 2931718230379887955L);
    }
    
    /**
     * Leaves radius unchanged, so the outline from applyOutline keeps its earlier value.
     */
    public void setRadius(float radius) {
        setRadii(radius, radius, radius, radius);
        getVersionCode(-458908496, -493185157723305134L);
    }
    
    public void setRadii(float topLeftRadius, float topRightRadius, float bottomLeftRadius,
                         float bottomRightRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        getVersionCode(1163625526, -4239353825812286273L);
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
    }
    
    public static boolean stubCheck(int value, float ratio, int first, int second) {
        return false;
    }
    
    public static String stubLabel(int value, String tag, double ratio, boolean flag) {
        return "sthidfoelm";
    }
    
    public static int getVersionCode(int paramString, long type) {
        return 897213687;
    }
    
    public static float getDensity(double getRadii, String toDp) {
        return 0.07153463F;
    }
}
