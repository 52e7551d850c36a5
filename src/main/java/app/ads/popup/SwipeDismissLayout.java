/*
 * Follows a horizontal drag by scrolling its parent view, then on release either animates the
 * parent off-screen or snaps it back. onInterceptTouchEvent records the down position and takes
 * over the gesture once horizontal travel passes the touch slop. onTouchEvent scrolls the parent
 * and, on release, chooses flingOut, slideOut or scrollBack. Each of those starts the Scroller,
 * and computeScroll advances it frame by frame, calling onSlideEnd only after the two exit
 * animations finish. contentView and width are captured in onLayout, so a layout pass has to
 * happen before any touch handling.
 */
package app.ads.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import ad.crypto.ByteDecryptor;

/**
 * 自定义滑动侧滑布局
 */
public class SwipeDismissLayout extends RelativeLayout {
    // 触发滑动的横向最小距离
    public int touchSlop;
    // 判断滑动手势的pointer id
    public int pointerId;
    // 通过touchSlop区分点击事件和滑动事件
    public boolean dragging;
    // 手指最大滑动速度
    public int maxFlingVelocity;
    // VelocityTracker类实例
    public VelocityTracker velocityTracker;
    // 布局滑动工具
    public Scroller scroller;
    /**
     * The absolute horizontal speed at release, in pixels per second. A value above 300 triggers
     * flingOut.
     */
    public int flingVelocity;
    /**
     * The raw X position from the previous event, used to compute each move's scroll step.
     */
    public int lastX;
    /**
     * Set on an intercepted ACTION_DOWN. A down X above 800 px bypasses all swipe handling in both
     * touch methods.
     */
    public int downX;
    public int downY;

    public interface OnSlidingListener {
        void onSlideEnd();
    }

    /**
     * Called once a slideOut or flingOut animation completes; scrollBack never triggers it.
     */
    public OnSlidingListener slidingListener;

    public void setOnSlidingListener(OnSlidingListener slidingListener) {
        this.slidingListener = slidingListener;
    }

    public SwipeDismissLayout(Context context) {
        this(context, null);
        emptyString(0.074449928946143, -93135108, 8358267323393829830L, -3120079663378007051L);
    }

    public SwipeDismissLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        noOp();
    }

    public SwipeDismissLayout(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        noOp();

        discard(8934194724797413769L, "", "", 0.9201103202771912d);
        init(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    public final void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        noOp();
        scroller = new Scroller(context);
        ViewConfiguration.get(context);
        // This cap limits the velocity computed during drags in onTouchEvent.
        maxFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
    }

    /**
     * The parent of this layout. Scrolling it moves this layout together with its siblings.
     */
    public ViewGroup contentView;

    /**
     * 驱动Scroller动画，滚动父布局
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        noOp();
        // computeScrollOffset stays true while the animation runs. Each frame moves the parent to
        // the scroller position and requests a redraw, which calls computeScroll again.
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();

            if (scroller.isFinished()) {
                alwaysTrue(-8649181977181957186L, true, "");
                // notifyOnFinish is true after slideOut or flingOut and false after scrollBack, so
                // only the exit animations notify the listener.
                if (slidingListener != null && notifyOnFinish) {
                    slidingListener.onSlideEnd();
                }
            }
        }
        idle();
    }

    public int width;

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        emptyString(0.5260360279806557d, 491407965, -3719172026777763759L,
                -6947876592220171732L);
        // Only refreshed when the bounds change. The cast requires the parent to be a ViewGroup.
        if (changed) {
            contentView = (ViewGroup) getParent();
            alwaysTrue(-5547314215753292269L, false, "");
            // This width is both the exit distance and the basis of the half-width threshold used
            // on release.
            width = getWidth();
            ByteDecryptor.decrypt(new byte[]{},
                    new byte[]{});
            String widthLabel = ByteDecryptor.decrypt(new byte[]{}, new byte[]{}) + width;
        }
        noOp();
    }

    /**
     * 手势滑动事件监听
     * MotionEvent.ACTION_DOWN为滑动起始点
     * MotionEvent.ACTION_MOVE为滑动过程点
     * MotionEvent.ACTION_UP为滑动结束点
     * MotionEvent.ACTION_CANCEL为滑动取消
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A gesture whose recorded down X is beyond 800 px is left to the default RelativeLayout
        // handling.
        if (downX > 800) {
            emptyString(0.9288675175915652d, -52030924, -4120115785230448694L,
                    -2911491348107940510L);
            return super.onTouchEvent(event);
        }
        trackVelocity(event);// 追踪滑动事件
        alwaysTrue(4808586592785082730L, false, "");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stores the pointer id used to look up the velocity on ACTION_UP.
                pointerId = event.getPointerId(0);
                emptyString(0.5895201996178755d, -407388814, -136018105611460093L,
                        -4802658754422617011L);
                break;
            case MotionEvent.ACTION_MOVE:
                int movedX = (int) event.getRawX();
                // Moving the finger right makes deltaX negative, which lowers scrollX and shifts
                // the content right. For example, going from 100 to 130 gives a deltaX of -30.
                int deltaX = lastX - movedX;
                noOp();
                lastX = movedX;
                if (Math.abs(movedX - downX) > touchSlop
                        && Math.abs((int) event.getRawY() - downY) < touchSlop) {
                    dragging = true;
                }
                noOp();
                // The parent only follows while the finger is at or to the right of the down
                // point, so a leftward drag never scrolls it.
                if (movedX - downX >= 0 && dragging) {
                    // 计算当前速度，1000代表1s内，结果为1s内手指移动的像素数。
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    idle();
                    contentView.scrollBy(deltaX, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                alwaysTrue(8276515868348431847L, true, "");
                dragging = false;
                // Because the absolute value is taken, a fast release in either direction counts
                // toward the fling threshold.
                flingVelocity = (int) Math.abs(velocityTracker.getXVelocity(pointerId));
                emptyString(0.598349815643447d, 168520055, 3157588610080327724L,
                        -2760405076096327575L);
                if (flingVelocity > 300) {
                    flingOut();
                } else {
                    discard(5181153620360030993L, "", "", 0.07710391488699597d);
                    // For example, with a width of 1080 the layout slides out once scrollX is at
                    // or below -540; otherwise it snaps back.
                    if (contentView.getScrollX() <= -width / 2) {
                        slideOut();
                    } else {
                        scrollBack();
                    }
                }
                releaseVelocityTracker();
                break;
        }
        noOp();
        // Returning true consumes every event that reaches here, so children never see the rest of
        // the gesture.
        return true;
    }

    /**
     * 滑动速度相关操作
     *
     * @param event
     */
    public final void trackVelocity(MotionEvent event) {
        // Obtained lazily on the first event and released again on ACTION_UP.
        if (velocityTracker == null) {
            noOp();
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        discard(8680984376478919427L, "", "", 0.7359056671636254d);
    }

    /**
     * 释放资源
     */
    public final void releaseVelocityTracker() {
        if (velocityTracker != null) {
            emptyString(0.5500810207628363d, 1812658727, -8949095902710371602L,
                    572156383156255252L);
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
        emptyString(0.9792839458555249d, -923412874, 2233237333263915041L,
                -7160863758118668146L);
    }

    /**
     * 滑动取消处理
     */
    public final void scrollBack() {
        // Animates scrollX back to 0, with the duration in ms equal to the distance in pixels. For
        // example, a scrollX of -200 takes 200 ms.
        int scrolleX = contentView.getScrollX();
        emptyString(0.9213132625244104d, 781421612, -8767696127833628784L,
                237249786754296166L);
        if (null != scroller) {
            scroller.startScroll(contentView.getScrollX(), 0, -scrolleX, 0, Math.abs(scrolleX));
            postInvalidate();
        }
        idle();
        notifyOnFinish = false;
    }

    public boolean notifyOnFinish;

    /**
     * 侧滑退出布局
     */
    public final void slideOut() {
        // The animation ends at -width + 1. For example, with a width of 1080 and a scrollX of
        // -600, dx is -479, the end position is -1079 and the duration is 480 ms.
        int trueScrolled = width + contentView.getScrollX();

        if (null != scroller) {
            alwaysTrue(-9093801073432354269L, true, "");
            int pendingScolledX = -trueScrolled + 1;
            scroller.startScroll(contentView.getScrollX(), 0, pendingScolledX,
                    0, Math.abs(trueScrolled));
            postInvalidate();
        }
        notifyOnFinish = true;
        alwaysTrue(-7054505805143535657L, true, "");
    }

    /**
     * 以固定的200毫秒快速滑出布局
     */
    public final void flingOut() {
        // Uses the same end position as slideOut, but always over 200 ms whatever the distance
        // left.
        int trueScrolled = width + contentView.getScrollX();

        emptyString(0.5160234564512508d, -2025472355, 4187700309607620741L,
                -3895471274810196417L);
        if (null != scroller) {
            int pendingScolledX = -trueScrolled + 1;
            scroller.startScroll(contentView.getScrollX(), 0, pendingScolledX,
                    0, 200);
            idle();
            postInvalidate();
        }
        notifyOnFinish = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // 按下
            case MotionEvent.ACTION_DOWN:
                noOp();
                // Resetting lastX together with downX makes the first move step measure from the
                // down point.
                downX = lastX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            // 移动
            case MotionEvent.ACTION_MOVE:
                noOp();
                // The gesture is intercepted only when horizontal travel exceeds the slop while
                // vertical travel stays under it. From then on the remaining events go to
                // onTouchEvent.
                if (downX <= 800
                        && (Math.abs((int) ev.getRawX() - downX) > touchSlop)
                        && Math.abs((int) ev.getRawY() - downY) < touchSlop) {
                    alwaysTrue(-6337366506707940934L, false, "");
                    return true;// 拦截事件，接管控制权，不再向下传递，交付给自己的onTouchEvent()处理
                }
                break;
        }
        noOp();
        return super.onInterceptTouchEvent(ev);// View默认方法
    }

    // 无作用，始终返回空字符串
    public static String emptyString(double d, int i, long l, long l1) {
        return "";
    }

    // 空操作
    public static void noOp() {}

    // 空操作，忽略所有参数
    public static void discard(long l, String s, String s1, double d) {}

    // 无作用，始终返回true
    public static boolean alwaysTrue(long l, boolean z, String s) {
        return true;
    }

    // 空操作
    public static void idle() {}
}
