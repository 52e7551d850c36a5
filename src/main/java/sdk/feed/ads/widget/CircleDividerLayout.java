/*
 * Draws a white tab-shaped divider behind its child views. The tab is a white circle with a grey
 * outline, centred at the top, over a white body that starts at a fixed offset, with a grey rule
 * across that offset on both sides of the circle. onMeasure caches the measured size into width
 * and height, and onDraw uses those values. Drawing therefore relies on a measure pass having run
 * first.
 */
package sdk.feed.ads.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.util.DisplayUtil;

/**
 * 圆形分割栏.
 */
public class CircleDividerLayout extends ConstraintLayout {
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final int radius;
    public final int topOffset;
    public final int strokeWidth;
    public int width;
    public int height;

    public CircleDividerLayout(Context context) {
        this(context, null);
    }

    public CircleDividerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleDividerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CircleDividerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw unless this flag is cleared, so without this call nothing here
        // would be painted.
        setWillNotDraw(false);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokeWidth = DisplayUtil.dpToPx(context, 0.5f);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.parseColor("#d8d8d8"));
        int padding = DisplayUtil.dpToPx(context, 5);
        int diameter = DisplayUtil.dpToPx(context, 42);
        // The radius is 5dp plus half of 42dp, which is 26dp. The circle's centre therefore sits
        // 26dp down, while topOffset is 23dp.
        radius = padding + diameter / 2;
        topOffset = DisplayUtil.dpToPx(context, 23);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float halfWidth = width / 2.0f;
        canvas.drawCircle(halfWidth, radius, radius, fillPaint);
        canvas.drawCircle(halfWidth, radius, radius, strokePaint);
        // This rect is painted after the circle, so it covers the circle below topOffset, outline
        // included, and leaves only the cap above the rule visible.
        canvas.drawRect(0, topOffset, width, height, fillPaint);
        // Shifting by half the stroke width keeps the whole rule line at or below topOffset.
        float top = topOffset + strokeWidth / 2.0f;
        // The two segments stop at halfWidth ± radius. For example, width 360 and radius 26 give
        // 0–154 and 206–360, which leaves a gap under the circle.
        canvas.drawLine(0, top, halfWidth - radius, top, strokePaint);
        canvas.drawLine(halfWidth + radius, top, width, top, strokePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }
}
