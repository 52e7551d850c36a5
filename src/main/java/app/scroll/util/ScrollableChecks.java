/*
 * Tests the views under a touch point against their vertical scroll edges. The two point methods
 * walk down from a view to the visible child that contains the point, recursing until no child
 * matches. They return false as soon as a visible view on that path can still scroll in the tested
 * direction, or the hit child is tagged "fixed". canScrollDown and canScrollUp supply the per-view
 * test, and isPointInChild maps the point into each child's coordinates.
 */
package app.scroll.util;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

public class ScrollableChecks {

    /**
     * The descent stops at any view that ScrollableViews reports as scrollable. At the deepest
     * view reached, the result is includeFixed, or else whether that view can scroll up.
     */
    public static boolean canScrollAtPoint(@NonNull View t, PointF docCoord, boolean includeFixed) {
        if (canScrollDown(t) && t.getVisibility() == View.VISIBLE) return false;
        if (t instanceof ViewGroup && docCoord != null && !ScrollableViews.isScrollableView(t)) {
            ViewGroup viewGroup = (ViewGroup) t;
            int children = viewGroup.getChildCount();
            PointF coord = new PointF();
            // Children are checked from first to last, so among overlapping children the earliest
            // one that contains the point decides.
            for (int i = 0; i < children; ++i) {
                final View inner = viewGroup.getChildAt(i);
                if (isPointInChild(viewGroup, inner, docCoord.x, docCoord.y, coord)) {
                    if ("fixed".equals(inner.getTag())) {
                        return false;
                    }
                    // docCoord is shifted into the child's space for the recursive call and
                    // shifted back afterwards, so the caller's point is unchanged on return.
                    docCoord.offset(coord.x, coord.y);
                    boolean rs = canScrollAtPoint(inner, docCoord, includeFixed);
                    docCoord.offset(-coord.x, -coord.y);
                    return rs;
                }
            }
        }
        return includeFixed || canScrollUp(t);
    }

    public static boolean canScrollUpAtPoint(@NonNull View t, PointF docCoord) {
        if (canScrollUp(t) && t.getVisibility() == View.VISIBLE) return false;
        if (t instanceof ViewGroup && docCoord != null ) {
            ViewGroup viewGroup = (ViewGroup) t;
            int index = viewGroup.getChildCount();
            PointF coord = new PointF();
            // Children are scanned from last to first, so among overlapping children the one drawn
            // on top decides.
            for (int i = index; i > 0; i--) {
                final View inner = viewGroup.getChildAt(i-1);
                if (isPointInChild(viewGroup, inner, docCoord.x, docCoord.y, coord)) {
                    if ("fixed".equals(inner.getTag())) {
                        return false;
                    }
                    docCoord.offset(coord.x, coord.y);
                    boolean rs = canScrollUpAtPoint(inner, docCoord);
                    docCoord.offset(-coord.x, -coord.y);
                    return rs;
                }
            }
        }

        // A view with no matching child and no room to scroll up returns true; a null docCoord
        // reaches this line too.
        return true;
    }

    public static boolean canScrollDown(@NonNull View t) {
        // canScrollVertically is missing below API 14, so there lists are judged by their laid-out
        // children and other views by scrollY.
        if (Build.VERSION.SDK_INT < 14) {
            if (t instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) t;
                final ViewGroup listView = (ViewGroup) t;

                final int count = listView.getChildCount();
                if (count > 0) {
                    final int lastVisiblePosition = absListView.getLastVisiblePosition();
                    // With children present, the result is true when the last visible position is
                    // below childCount - 1, or when the last child's bottom is greater than the
                    // bottom padding. An empty list cannot scroll down.
                    return lastVisiblePosition < count - 1
                            || listView.getChildAt(count - 1).getBottom() > t.getPaddingBottom();
                }
                return false;
            } else {
                return t.getScrollY() < 0;
            }
        } else {
            return t.canScrollVertically(1);
        }
    }

    public static boolean canScrollUp(@NonNull View t) {
        if (Build.VERSION.SDK_INT < 14) {
            if (t instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) t;
                final ViewGroup listView = (ViewGroup) t;
                final int count = listView.getChildCount();
                if (count <= 0) {
                    return false;
                }
                final int firstVisiblePosition = absListView.getFirstVisiblePosition();
                // The result is true when the first visible position is past 0, or when the first
                // child's top sits above the top padding, meaning the list is already partly
                // scrolled.
                return firstVisiblePosition > 0
                        || listView.getChildAt(0).getTop() < t.getPaddingTop();
            } else {
                return t.getScrollY() > 0;
            }
        } else {
            return t.canScrollVertically(-1);
        }
    }

    public static boolean isPointInChild(@NonNull View parent, @NonNull View child, float parentX, float parentY, PointF offsetOut) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        final float[] pos = new float[] {parentX, parentY};
        // pos becomes the point in the child's own coordinates: the parent's scroll is added and
        // the child's left and top are subtracted. For example, x 50 with parent scrollX 0 and
        // child left 30 gives 20, which lies inside the child if 20 is less than its width.
        pos[0] += parent.getScrollX() - child.getLeft();
        pos[1] += parent.getScrollY() - child.getTop();
        boolean pointIsInChild =
                pos[0] >= 0
                        && pos[1] >= 0
                        && pos[0] < child.getWidth()
                        && pos[1] < child.getHeight();if (pointIsInChild && offsetOut != null) {
            // offsetOut receives the shift from parent to child coordinates. Callers add it to
            // their point and later subtract it again.
            offsetOut.set(pos[0] - parentX, pos[1] - parentY);
        }
        return pointIsInChild;
    }
}
