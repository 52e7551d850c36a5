/*
 * Supplies a loading overlay to the a_2.b_2 interface: a full-size layer holding a centred,
 * rounded panel with a spinner and a text label. Method a reuses the passed view when it is
 * already a GlobalLoadingStatusView and otherwise builds a new one from the callback's context. It
 * then lets updateState show or hide the view according to the state value. While visible, the
 * overlay fills its parent and takes touches.
 */
package app.ads.popup;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.crypto.ByteDecryptor;

import d.d.a.a.a_2;

import ads.loader.DisplayUtils;

public class LoadingViewFactory implements a_2.b_2 {

    @Override
    public View a(a_2.c_2 callback, View existingView, int adState) {
        // Handing back the previous view avoids rebuilding the layout on each state change; null
        // or any other view type is replaced by a new instance.
        GlobalLoadingStatusView bannerView = null;
        if (existingView instanceof GlobalLoadingStatusView) {
            bannerView = (GlobalLoadingStatusView) existingView;
        }

        if (bannerView == null) {
            bannerView = new GlobalLoadingStatusView(callback.getContext(), callback.a());
        }

        bannerView.updateState(adState);
        return bannerView;
    }


    /**
     * Declared as an inner class, so each instance holds a reference to its enclosing factory.
     */
    public class GlobalLoadingStatusView extends LinearLayout {
        public GlobalLoadingStatusView(Context context, Runnable retryAction) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);

            View contentView = buildLayout(context);
            addView(contentView);
        }

        public final View buildLayout(Context context) {
            // The root RelativeLayout fills the parent and centres a horizontal LinearLayout panel
            // that holds the spinner and the label. Every dp size goes through DisplayUtils.dpToPx
            // before use.
            RelativeLayout rootLayout = new RelativeLayout(context);
            // -1 is MATCH_PARENT for both width and height, so the overlay covers the whole
            // parent.
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));

            // The colour is a packed ARGB int passed straight to GradientDrawable.setColor, and
            // the 6 dp radius rounds all four corners of the panel.
            int bgColor = -1073741824;
            int cornerRadiusDp = 6;
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(DisplayUtils.dpToPx(context, cornerRadiusDp));
            background.setColor(bgColor);

            LinearLayout containerLayout = new LinearLayout(context);
            containerLayout.setBackground(background);
            containerLayout.setOrientation(LinearLayout.HORIZONTAL);
            int paddingDp = 10;
            int paddingPx = DisplayUtils.dpToPx(context, paddingDp);
            // Reuses the 10 dp value for vertical padding, giving equal padding on all four sides.
            int verticalPaddingPx = DisplayUtils.dpToPx(context, paddingDp);
            containerLayout.setPadding(paddingPx, verticalPaddingPx, paddingPx, verticalPaddingPx);

            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            containerParams.addRule(RelativeLayout.CENTER_VERTICAL);
            containerLayout.setLayoutParams(containerParams);

            // The Holo inverse progress style is passed as defStyleRes through the four-argument
            // constructor.
            ProgressBar progressBar = new ProgressBar(context, null, 0, android.R.style.Widget_Holo_Light_ProgressBar_Inverse);
            int progressSizeDp = 25;
            int progressSizePx = DisplayUtils.dpToPx(context, progressSizeDp);
            int progressHeightPx = DisplayUtils.dpToPx(context, progressSizeDp);
            // The spinner is a 25 dp square with 5 dp side margins separating it from the panel
            // edge and the label.
            LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(progressSizePx, progressHeightPx);
            progressParams.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
            int marginDp = 5;
            int marginPx = DisplayUtils.dpToPx(context, marginDp);
            progressParams.setMargins(marginPx, 0, marginPx, 0);
            progressBar.setLayoutParams(progressParams);

            TextView loadingText = new TextView(context);
            int textHeightDp = 30;
            int textHeightPx = DisplayUtils.dpToPx(context, textHeightDp);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    textHeightPx);

            // Text colour -1 read as an ARGB int is opaque white.
            loadingText.setTextColor(-1);
            loadingText.setText(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            int textSizeSp = 16;
            // setTextSize(float) reads the value in sp, so the label follows the user's font
            // scale.
            loadingText.setTextSize(textSizeSp);
            loadingText.setGravity(Gravity.CENTER);
            int textPaddingDp = 5;
            int textPaddingPx = DisplayUtils.dpToPx(context, textPaddingDp);
            loadingText.setPadding(textPaddingPx, 0, textPaddingPx, 0);
            loadingText.setLayoutParams(textParams);
            containerLayout.addView(progressBar);
            containerLayout.addView(loadingText);

            rootLayout.addView(containerLayout);
            // Consumes touches so the content below cannot be used while loading
            rootLayout.setClickable(true);
            rootLayout.setFocusableInTouchMode(true);
            rootLayout.setFocusable(true);

            return rootLayout;
        }

        public void updateState(int state) {
            // State 2 hides the loading view, any other state shows it again
            if (state == 2) {
                // GONE also removes the view from layout, so it takes no space while hidden.
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
            }
        }
    }

}
