/*
 * A FrameLayout that creates its back ImageView on the first setBackButton call and afterwards
 * only updates that view's image and click listener.
 */
package app.client.core.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A title bar with a back button at its start.
 */
public class BackToolbar extends FrameLayout {

    public ImageView backButton;

    public BackToolbar(Context context) {
        this(context, null);
    }

    public BackToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackButton(int drawableRes, View.OnClickListener listener) {
        // Later calls reuse the same view, so the toolbar never gets two back buttons. The view
        // fills the bar's height and sits at the FrameLayout's default top-start position.
        if (backButton == null) {
            backButton = new ImageView(getContext());
            addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        backButton.setImageResource(drawableRes);
        backButton.setOnClickListener(listener);
    }
}
