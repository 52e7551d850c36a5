/*
 * Ad view that places itself in a FrameLayout from the AdInfo coordinates and margin, gives itself
 * a white background, loads the ad, and keeps its measured height at no more than 270dp. layoutAd
 * sets maxHeight, and onMeasure relies on that value to clamp the height.
 */
package app.ui.ad;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ad.model.AdInfo;
import app.ui.base.BaseAdView;
import app.util.DensityUtils;

/**
 * 广告容器：根据 AdInfo 动态布局，并限制最大高度。
 */
public class AdContainerView extends BaseAdView {

    public int maxHeight;

    public AdContainerView(Activity activity, AdInfo adInfo) {
        super(activity, adInfo);
    }

    @Override
    public void layoutAd(Activity activity, AdInfo adInfo) {
        // 最大高度 270dp：限制广告元素在布局上的最大尺寸
        maxHeight = DensityUtils.dpToPx(activity, 270);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setX(adInfo.posX);
        } else {
            // In portrait, posX 0 centres the view by gravity. If posY is also 0, the gravity is
            // replaced below by bottom-centre.
            if (adInfo.posX == 0) {
                layoutParams.gravity = Gravity.CENTER;
            } else {
                setX(adInfo.posX);
            }
        }
        setX(adInfo.posX);
        if (adInfo.margin > 0) {
            // The margin is split evenly between both sides: 20dp at density 2 becomes 40px, so
            // the left and right margins are 20px each.
            layoutParams.leftMargin = (DensityUtils.dpToPx(getContext(), adInfo.margin)) / 2;
            layoutParams.rightMargin = (DensityUtils.dpToPx(getContext(), adInfo.margin)) / 2;
        }
        // When both coordinates are 0, the view sits at the bottom centre; otherwise the view is
        // placed with setY(posY).
        if (adInfo.posY == 0 && adInfo.posX == 0) {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else {
            setY(adInfo.posY);
        }
        setLayoutParams(layoutParams);
        setBackgroundColor(Color.WHITE);
        loadAd(adInfo);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // In every mode the height is clamped to maxHeight and the mode is kept: with 270dp at
        // density 2 (540px), AT_MOST 2000 becomes AT_MOST 540.
        if (heightMode == MeasureSpec.EXACTLY && heightSize > maxHeight) {
            heightSize = maxHeight;
        }
        if (heightMode == MeasureSpec.UNSPECIFIED && heightSize > maxHeight) {
            heightSize = maxHeight;
        }
        if (heightMode == MeasureSpec.AT_MOST && heightSize > maxHeight) {
            heightSize = maxHeight;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
