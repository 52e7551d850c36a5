/*
 * Horizontal scroll view that, by default, claims every touch gesture and stops its parent from
 * intercepting it. It also scrolls back to a fixed horizontal offset after each layout pass. The
 * offset is read from a styled dimension attribute only in the two-argument constructor, the one
 * used when inflating from XML, and is zero in the others.
 */
package app.ads.popup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import app.R;

public class LockableScrollView extends HorizontalScrollView {

    // when true, touch events are left to the children instead of being intercepted
    public boolean interceptTouch;

    public LockableScrollView(Context context) {
        super(context);
        originX = 0;
    }

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        originX = 0;

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.QfqHorizontalScrollView);
        originX = (int) typedArray.getDimension(R.styleable.QfqHorizontalScrollView_origin_x, 0);
        typedArray.recycle();
    }

    public LockableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        originX = 0;
    }

    public int originX = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets touches reach the children. Returning true, after asking the parent
        // not to intercept, keeps the whole gesture in this view.
        if (interceptTouch) {
           return false;
        } else {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);

            }
            return true;
        }

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after every layout pass, so any scroll the user made is reset to originX whenever
        // the view is laid out again.
        scrollTo(originX, 0);
    }
}
