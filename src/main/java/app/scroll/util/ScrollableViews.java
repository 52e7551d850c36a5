/*
 * Decides whether a view scrolls its own content, judging only by its type.
 */
package app.scroll.util;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

/**
 * Tells the views that scroll their own content.
 */
public class ScrollableViews {

    public static boolean isScrollableView(View view) {
        // Subclasses count as well, since each check is instanceof.
        return view instanceof AbsListView
                || view instanceof ScrollView
                || view instanceof ScrollingView
                || view instanceof NestedScrollingChild
                || view instanceof WebView;
    }
}
