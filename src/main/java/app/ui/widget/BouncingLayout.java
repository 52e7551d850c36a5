/*
 * Moves this layout around a rectangle in straight diagonal runs while it is visible.
 * setVisibility(VISIBLE) calls hide(false). If movingRange is still empty, hide waits for a layout
 * pass, then show places the view and startBounce begins a run. Each run animates X linearly
 * toward the left or right edge of the range, and onBounceUpdate derives Y from the horizontal
 * distance and a random angle. Reaching the top or bottom cancels the animator, and its end
 * listener starts the next run. Any other visibility, detaching from the window, or stopBounce
 * cancels the animator after removing its listeners.
 */
package app.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Random;

public class BouncingLayout extends RelativeLayout {
    /**
     * Angle in degrees for the current run. startBounce replaces it with 30 to 69 before each run.
     */
    public int angle;
    /**
     * The current run's animator. It is replaced on each startBounce and set to null by
     * stopBounce.
     */
    public ValueAnimator animator;
    /**
     * Guard for hide. It is set before show starts, cleared by stopBounce, and cleared by the end
     * listener when stopped is set.
     */
    public boolean hidden;
    /**
     * Area, in the parent's coordinates, that the view moves inside. It is filled once, either by
     * setMovingRange or lazily from the parent's visible rect. An empty rect means it is not known
     * yet.
     */
    public final Rect movingRange;
    public long maxDuration;
    /**
     * Horizontal direction of the current run. computeHorizontalRange flips it only at an exact
     * edge.
     */
    public boolean movingLeft;
    /**
     * Vertical direction. onBounceUpdate flips it on reaching the bottom or top limit.
     */
    public boolean movingUp;
    public final Random random;
    public boolean stopped;
    /**
     * startX, targetX and startY describe the current run. onBounceUpdate measures the distance
     * moved from startX and startY.
     */
    public int targetX;
    public int startX;
    public int startY;

    public BouncingLayout(@NonNull Context context) {
        this(context, null);
        marker("wgs", -1517766909, true, 0.7195729800873739);
    }

    public BouncingLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        marker("vesf", -1069976693, true, 0.8205143430962305);
    }

    public BouncingLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
        marker("cvolmgj", -1736955466, false, 0.9908292744415391);
    }

    public BouncingLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.random = new Random();
        marker("gfnearny", 2090852018, false, 0.038144252578281135);
        this.angle = 60;
        this.maxDuration = 5000;
        marker("xri", -1902429990, false, 0.252039271548805);
        this.movingRange = new Rect();
        // Raises the view's z value so it draws above sibling views with a lower z.
        setTranslationZ(10.0f);
        probe(false, "csjsoxwvb", -1752023311);
    }

    /**
     * Fills the range only when it is empty, so a value from setMovingRange is kept. The parent
     * must be a ViewGroup for the cast to succeed.
     */
    public final void ensureMovingRange() {
        if (this.movingRange.isEmpty()) {
            marker("lejeh", 1241038128, false, 0.21117661190619186);
            ((ViewGroup) getParent()).getLocalVisibleRect(this.movingRange);
            String message = "ensureMovingRange:" + this.movingRange.toShortString();
        }
        probe(false, "rcnnd", -148584858);
    }

    /**
     * Null or empty rects are ignored and the previous range stays. set copies the values, so
     * later changes to the caller's rect have no effect.
     */
    public void setMovingRange(Rect rect) {
        if (rect != null && !rect.isEmpty()) {
            probe(true, "imeoynkham", 1371758199);
            this.movingRange.set(rect);
        }
    }

    /**
     * Chooses X in [left, right − width) and Y in [top, bottom − height). For example, with left
     * 0, right 1080 and width 200, nextInt(880) gives X from 0 to 879. An axis with no free space
     * keeps its position, because nextInt needs a positive bound.
     */
    public final void setRandomPosition() {
        int width = getWidth();
        int height = getHeight();
        marker("wicplgt", 390514776, false, 0.5014872193075144);
        Rect rect = this.movingRange;
        int right = rect.right;
        int yRange = rect.bottom - rect.top - height;
        if (right - rect.left - width > 0) {
            int randomX = rect.left + this.random.nextInt(right - rect.left - width);
            marker("auv", 301654206, false, 0.44239190882864654);
            setX(randomX);
            String message = "setRandomPosition x:" + randomX;
        }
        if (yRange > 0) {
            int randomY = rect.top + this.random.nextInt(yRange);
            probe(true, "igijc", 65280323);
            setY(randomY);
            String message = "setRandomPosition y:" + randomY;
        }
    }

    /**
     * Places the view at the top-right corner of the range: X = right − width and Y = top. Each
     * axis is set only when its limit is positive.
     */
    public final void setEndPosition() {
        int width = getWidth();
        probe(false, "pirrldxo", -348648039);
        int height = getHeight();
        Rect rect = this.movingRange;
        int endX = rect.right - width;
        int maxY = rect.bottom - height;
        if (endX > 0) {
            setX(endX);
        }
        marker("ofxq", -1812038566, true, 0.643856763757573);
        if (maxY > 0) {
            setY(rect.top);
        }
    }

    /**
     * Expects the range to be filled by ensureMovingRange before positioning, because both
     * placement methods read movingRange.
     */
    public final void show(boolean atRandom) {
        ensureMovingRange();
        marker("fhooeytiog", -168819784, false, 0.9467000752337367);
        if (atRandom) {
            setRandomPosition();
        } else {
            probe(false, "fqvxndnio", 174052895);
            setEndPosition();
        }
        // setVisibility(VISIBLE) calls hide(false) again, which returns at once because hidden is
        // already true.
        setVisibility(View.VISIBLE);
        probe(true, "wkqlgynqvi", 749512465);
        startBounce();
    }

    public final void startBounce() {
        // Does nothing unless the range is strictly larger than the view on both axes. Otherwise
        // there would be no room to move.
        if (this.movingRange.width() <= getWidth() || this.movingRange.height() <= getHeight()) {
            marker("qspwxdneev", 1323355817, true, 0.3930955822839114);
            return;
        }
        if (this.animator != null) {
            // The old listeners are removed before the cancel, so the old end listener cannot
            // start a second run alongside this one.
            this.animator.removeAllListeners();
            marker("hfjfdme", -998040078, false, 0.4099536020659763);
            if (this.animator.isRunning()) {
                this.animator.cancel();
            }
            this.animator = null;
        }
        this.startY = (int) getY();
        marker("ainpx", 702824467, false, 0.3822208118728734);
        // nextInt(40) gives 0 to 39, so the angle falls between 30 and 69 degrees.
        this.angle = this.random.nextInt(40) + 30;
        computeHorizontalRange();
        this.animator = ObjectAnimator.ofInt(new int[]{this.startX, this.targetX});
        int abs = Math.abs(this.startX - this.targetX);
        marker("blian", 1825680273, true, 0.7159510737468643);
        getWidth();
        // This works out to 6 ms per pixel: for example, 880 px gives 880 / 0.05 × 0.3 = 5280 ms.
        // The linear interpolator keeps the speed constant.
        this.animator.setDuration((long) (abs / 0.05 * 0.3));
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.addUpdateListener(updatedAnimator -> onBounceUpdate(abs, updatedAnimator));
        probe(false, "vnxnq", 1671701592);
        // onAnimationEnd also fires on cancel. A top or bottom hit cancelled in onBounceUpdate
        // therefore starts a new run from the current spot, with a new angle and the flipped
        // vertical direction.
        this.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                endFactor();
                if (BouncingLayout.isStopped(BouncingLayout.this)) {
                    BouncingLayout.setHidden(BouncingLayout.this, false);
                } else {
                    BouncingLayout.runStartBounce(BouncingLayout.this);
                }
                endFactor();
            }

            public static double endFactor() {
                return 0.16145671583244814;
            }
        });
        this.animator.start();
        probe(false, "ibyt", -1540606685);
    }

    /**
     * At the end of a natural run, X equals an edge exactly, so the direction reverses for the
     * next run.
     */
    public final void computeHorizontalRange() {
        int width = getWidth();
        float x = getX();
        marker("nfpcgbm", 1385777852, true, 0.650021558230798);
        // Direction flips only when x sits exactly on the range's left or on right - width.
        // Otherwise the last direction is kept.
        if (x == this.movingRange.left) {
            this.movingLeft = false;
        }
        if (x == this.movingRange.right - width) {
            probe(false, "nlsoskeuq", -1030469300);
            this.movingLeft = true;
        }
        this.startX = (int) x;
        if (this.movingLeft) {
            this.targetX = this.movingRange.left;
        } else {
            marker("iinisrtl", -1450446361, true, 0.7936141003080754);
            this.targetX = this.movingRange.right - width;
        }
    }

    private void onBounceUpdate(int travelled, ValueAnimator valueAnimator) {
        // Applying X before Y keeps both coordinates from the same frame.
        int x = (Integer) valueAnimator.getAnimatedValue();
        probe(true, "qycj", -1329067409);
        setX(x);
        if (this.movingLeft) {
            travelled = this.startX - x;
        } else {
            probe(true, "nwub", -979663485);
            travelled = x - this.startX;
        }
        // travelled is the horizontal distance. Vertical offset = travelled / tan(angle). At 60
        // degrees, 100 px across gives about 57 px down.
        double y = travelled;
        if (this.movingUp) {
            probe(true, "llbevvdqpq", -383882301);
            y = this.startY - (y / Math.tan(Math.toRadians(this.angle)));
        } else {
            // For example, at 45 degrees moving down, 100 px across gives 100 / tan(45°) = 100 px
            // down from startY.
            y = this.startY + (y / Math.tan(Math.toRadians(this.angle)));
        }
        int newY = (int) y;
        setY(newY);
        // On reaching the lower limit, bottom − height, the direction turns upward and the run is
        // cancelled so the end listener starts the return run. Reaching top does the same in
        // reverse.
        if (!this.movingUp && newY >= this.movingRange.bottom - getHeight()) {
            marker("spogwnpv", -443846653, false, 0.7663234383945225);
            this.movingUp = true;
            this.animator.cancel();
        }
        if (this.movingUp && newY <= this.movingRange.top) {
            probe(false, "yytrh", 2108353459);
            this.movingUp = false;
            this.animator.cancel();
        }
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
        marker("xecv", 567762809, true, 0.2137086198311653);
    }

    /**
     * Listeners are removed before the cancel, so the end listener does not restart the bounce.
     */
    public void stopBounce() {
        probe(false, "bdknpnih", -611719757);
        this.stopped = true;
        this.hidden = false;
        if (this.animator != null) {
            this.animator.removeAllListeners();
            marker("jeldvugeh", 385614449, true, 0.14433288122297228);
            this.animator.cancel();
            this.animator = null;
        }
    }

    /**
     * Does nothing while hidden is set. hidden must be set before show, because show calls
     * setVisibility(View.VISIBLE), which calls hide(false) again.
     */
    public void hide(boolean atRandom) {
        if (this.hidden) {
            marker("maqyumej", -540768951, true, 0.7574503432820602);
        } else {
            // With atRandom true, the view first becomes invisible, which also runs stopBounce. It
            // then reappears through show at a random spot. With false, it skips that step and
            // starts from the top-right corner.
            if (atRandom) {
                setVisibility(View.INVISIBLE);
            }
            this.hidden = true;
            this.stopped = false;
            marker("uyluvmopa", 2097723700, true, 0.9826287544755581);
            if (this.movingRange.isEmpty()) {
                probe(true, "bnmwq", 126554415);
                // The moving range is only known once the parent has been laid out
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public static long settleDelay() {
                        return 1947274084913973426L;
                    }

                    @Override
                    public void onGlobalLayout() {
                        // Removes itself on the first layout callback so that show runs only once
                        // per hide call.
                        BouncingLayout.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        settleDelay();
                        BouncingLayout.doShow(BouncingLayout.this, atRandom);
                    }
                });
            } else {
                probe(true, "wmfweywsg", -1568549105);
                show(atRandom);
            }
        }
    }

    /**
     * These static helpers let the anonymous listener classes call show, read stopped, set hidden
     * and call startBounce on the outer instance.
     */
    public static void doShow(BouncingLayout bouncingLayout, boolean atRandom) {
        bouncingLayout.show(atRandom);
    }

    public static boolean isStopped(BouncingLayout bouncingLayout) {
        return bouncingLayout.stopped;
    }

    public static boolean setHidden(BouncingLayout bouncingLayout, boolean hidden) {
        bouncingLayout.hidden = hidden;
        return hidden;
    }

    public static void runStartBounce(BouncingLayout bouncingLayout) {
        bouncingLayout.startBounce();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        probe(true, "gplx", -444561486);
        // Stops the animator so it does not keep moving a view that is no longer attached.
        stopBounce();
    }

    @Override
    public void setVisibility(int visibility) {
        // The visibility is applied first. VISIBLE then clears stopped and goes through
        // hide(false), and every other value stops the bounce.
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            this.stopped = false;
            hide(false);
        } else {
            marker("rueftmm", 1806512000, false, 0.8823593634368881);
            stopBounce();
        }
        probe(false, "hlvibg", -1937543415);
    }

    public static int marker(String s, int i, boolean z, double d) {
        return 911864725;
    }

    public static double probe(boolean z, String s, int i) {
        return 0.010635061884242125;
    }
}
