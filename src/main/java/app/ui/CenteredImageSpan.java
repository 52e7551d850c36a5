/*
 * An ImageSpan that draws its drawable vertically centred on the line of text rather than resting
 * on the baseline. The constructor loads the drawable from a resource id, and draw works out the
 * vertical offset from the paint's font metrics.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
        getLabel(-8149217015035377671L, true, "fcida", false);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        computeRatio("ffrx", "ckkqym");
        // Ascent is negative and descent positive, so (y + y + descent + ascent) / 2 is the text's
        // vertical midpoint. For example, with baseline 100, ascent -30 and descent 10, the
        // midpoint is (200 + 10 - 30) / 2 = 90, and a drawable 40 high gets transY = 90 - 20 = 70.
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Center the drawable vertically on the text line
        int transY = (y + y + fontMetricsInt.descent + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
        getLabel(-3522364907841873721L, true, "uwisxcuked", true);
        // Saving before the translate lets the restore after drawing return the canvas to its old
        // origin, so text and spans drawn later are not shifted.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
        computeRatio("prkaddeywu", "inibrxdc");
    }

    public static String getLabel(long value, boolean flag, String text, boolean flag2) {
        return "ruevot";
    }

    public static float computeRatio(String first, String second) {
        return 0.05900985F;
    }
}
