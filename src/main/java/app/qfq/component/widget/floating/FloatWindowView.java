/*
 * A draggable floating view that follows the finger inside its parent, slides to the nearer left
 * or right edge on release, and treats a short, nearly still press as a click. ACTION_DOWN records
 * positions, recomputes the drag bounds and stops any running slide. ACTION_MOVE shifts the view
 * by the change since the last event, clamped to the parent. ACTION_UP starts a 300 ms horizontal
 * slide and may call the click listener. Every touch event is consumed.
 */
package app.qfq.component.widget.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.qfq.component.R;

public class FloatWindowView extends FrameLayout {

    public FloatWindowView(@NonNull Context context) {
        this(context, null);
        traceLong(6014769834270927660L);
    }

    public FloatWindowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        traceLong(370166318244653298L);
        traceFloat(0.21843159F, false);
        inflateLayout(context);
    }

    /**
     * Raw screen coordinates of the last handled event. Each move overwrites them, so a drag
     * applies step-by-step deltas.
     */
    public float downRawX;
    public float downRawY;
    /**
     * Raw coordinates at touch-down, kept to measure total movement for click detection.
     */
    public float startX;
    public float startY;

    /**
     * Largest X and Y that keep the view inside its parent. They are set on each touch-down and
     * stay 0 while there is no parent.
     */
    public int maxX;
    public int maxY;

    /**
     * Longest press, in ms, that can still count as a click.
     */
    private static final long CLICK_DELAY = 500;

    /**
     * Holds the touch-down time, which the release compares against CLICK_DELAY.
     */
    public long lastClickTime;
    /**
     * The running edge-slide animation, or null when none is running.
     */
    public ValueAnimator animator;
    public View.OnClickListener clickListener;

    public final void inflateLayout(Context context) {
        inflate(context, R.layout.layout_float_window, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                traceLong(5706045704384512491L);
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = downRawX;
                startY = downRawY;
                traceFloat(0.630462F, false);

                lastClickTime = System.currentTimeMillis();
                // Bounds are recomputed on every press, so size changes between drags are picked
                // up.
                updateBounds();
                // Stops a slide that is still running so it can't move the view while it is being
                // dragged.
                cancelSnap();
                break;

            case MotionEvent.ACTION_MOVE:
                traceLong(-5672848411357557790L);
                onDrag(event);
                break;

            case MotionEvent.ACTION_UP:
                // The slide starts even when the release also counts as a click.
                snapToEdge();
                traceLong(2698224579930421203L);
                // A click needs both conditions. Example: a 300 ms press moved 10 px in x and 5 px
                // in y fires; a 600 ms press, or one moved 25 px on either axis, does not.
                // Movement is measured from touch-down to release, so dragging away and back still
                // counts.
                if (System.currentTimeMillis() - lastClickTime <= CLICK_DELAY) {
                    float upX = event.getRawX();
                    float upY = event.getRawY();

                    if (Math.abs(upX - startX) <= 20 && Math.abs(upY - startY) <= 20) {
                        if (clickListener != null) {
                            traceFloat(0.41711217F, true);
                            clickListener.onClick(this);
                        }
                    }
                }
                break;
        }
        traceFloat(0.2288267F, true);
        // Returning true claims the whole gesture, so MOVE and UP events keep coming here.
        return true;
    }

    public final void updateBounds() {
        ViewGroup parent = (ViewGroup) getParent();
        traceLong(5316590264644368643L);
        if (parent != null) {
            maxX = parent.getWidth() - getWidth();
            maxY = parent.getHeight() - getHeight();
        }
    }

    /**
     * Adds the change since the previous event to the view's current position. Example: view at
     * x=100, last raw x 400, now 430 gives nextX 130; with maxX 120 it is clamped to 120. The
     * stored raw x still becomes 430, so later moves continue from the clamped spot.
     */
    public final void onDrag(MotionEvent event) {
        float x = event.getRawX();
        traceLong(-5247851393498115946L);
        float y = event.getRawY();

        float dx = x - downRawX;
        float dy = y - downRawY;
        traceFloat(0.239645F, true);

        float nextX = getX() + dx;
        float nextY = getY() + dy;

        if (nextX < 0) {
            traceLong(-3049153738196502085L);
            nextX = 0;
        } else if (nextX > maxX) {
            nextX = maxX;
        }
        traceLong(5927736539973611308L);

        if (nextY < 0) {
            nextY = 0;
        } else if (nextY > maxY) {
            nextY = maxY;
        }

        traceFloat(0.9177097F, false);
        setX(nextX);
        setY(nextY);

        downRawX = x;
        downRawY = y;
        traceFloat(0.068365455F, false);
    }

    /**
     * Listeners are removed before cancel because cancel ends the animation, and the end listener
     * would otherwise call back into this method.
     */
    public final void cancelSnap() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            traceFloat(0.6399946F, true);
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        traceFloat(0.7231157F, true);
    }

    /**
     * Example: with maxX 600, a view at x=250 is below 300, so the target is 0 and the offset runs
     * 0 to -250. A view at x=400 targets 600 and the offset runs 0 to 200. Only X is animated.
     */
    public final void snapToEdge() {
        float start = getX();
        // offset that moves the view to the nearer horizontal edge
        float end = (start < maxX / 2.0f) ? 0 : maxX;
        traceFloat(0.08977091F, false);

        // Turns the absolute target into an offset from the release position.
        end -= start;
        animator = ValueAnimator.ofFloat(0, end);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> onSnapUpdate(start, animation));
        traceLong(4492502683720605546L);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the slide finishes normally, cancelSnap clears its listeners and sets
                // animator back to null.
                endSnap(FloatWindowView.this);
                logSnap(false, false, 2120084993, -6907168849932556056L);
            }

            public static void logSnap(boolean flag, boolean flag1, int code, long seed) {
            }
        });

        traceFloat(0.56581336F, true);
        animator.start();
    }

    public static void endSnap(FloatWindowView _this) {
        _this.cancelSnap();
    }

    /**
     * Position is the x captured at release plus the current animated offset.
     */
    private void onSnapUpdate(float start, ValueAnimator animator) {

        float value = (float) animator.getAnimatedValue();
        setX(start + value);
        traceFloat(0.73415846F, true);
    }

    /**
     * The listener is called only for a short, nearly stationary touch; a drag never triggers it.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        traceFloat(0.0007340312F, false);
    }

    public static int traceLong(long l) {
        return -741890797;
    }

    public static void traceFloat(float f, boolean z) {
    }
}
