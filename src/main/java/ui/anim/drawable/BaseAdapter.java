/*
 * Wraps one drawable loaded from resources and draws it rotated about the centre of its bounds
 * while animating. start sets the running flag and records the start time. draw derives the angle
 * from the elapsed time and calls invalidateSelf to request the next frame, so frames keep coming
 * only while running is true. stop only clears the flag, so the next draw is unrotated and
 * requests no further frame.
 */
package ui.anim.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * The loading indicator: the given drawable, turning once a second while it runs.
 */
public class BaseAdapter extends Drawable implements Animatable {
    public final Drawable drawable;
    public boolean running;
    public long startedAt;

    public BaseAdapter(Resources resources, int resId) {
        drawable = resources.getDrawable(resId, null);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        // The save here and the restore after drawing keep the rotation from affecting whatever is
        // drawn later on the same canvas.
        canvas.save();
        if (running) {
            // Elapsed milliseconds modulo 1000, times 0.36, maps each second to a full turn: after
            // 1250 ms, 250 * 0.36 gives 90 degrees.
            float degrees = (SystemClock.uptimeMillis() - startedAt) % 1000 * 0.36f;
            canvas.rotate(degrees, getBounds().exactCenterX(), getBounds().exactCenterY());
            invalidateSelf();
        }
        // Each draw stretches the wrapped drawable to this drawable's bounds, replacing the
        // intrinsic-size bounds set in the constructor.
        drawable.setBounds(getBounds());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, whatever the wrapped drawable is.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        running = true;
        startedAt = SystemClock.uptimeMillis();
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
