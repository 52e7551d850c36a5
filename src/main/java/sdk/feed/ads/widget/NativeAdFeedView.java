/*
 * Hosts a native feed ad, inflated from a layout attribute, and asks AdDispatcher to fill it. The
 * constructor reads styled attributes, inflates layoutId into itself, normalises padding and,
 * unless auto load is off, calls loadAd. loadAd checks the app-open state and needs a live
 * Activity, then posts loadNativeAd onto the tagged main image view so the request carries that
 * view's laid-out size. Ad callbacks go to whichever listener is set when they arrive, and an
 * error hides the whole view.
 */
package sdk.feed.ads.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.util.DisplayUtil;
import app.ads.FeedCallbackAdapter;
import app.bootstrap.CoreApplication;

import ad.core.service.AppOpenChecker;

import sdk.feed.ads.R;
import client.module.ad.dispatch.AdDispatcher;

/**
 * 自定义Feeds原生广告.
 */
public class NativeAdFeedView extends FrameLayout {

    public final boolean centerHorizontal;
    /**
     * This field is read each time a callback fires, so the listener may be set after loading has
     * started.
     */
    public FeedCallbackAdapter listener;
    public boolean removeIfClicked;
    /**
     * This layout is inflated straight into this view in the constructor, so it must name a layout
     * that holds a view tagged with the main-image tag string.
     */
    public int layoutId;
    public String adCode;
    public boolean ignoreAppOpen;

    public NativeAdFeedView(@NonNull Context context) {
        this(context, null);
    }

    public NativeAdFeedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeAdFeedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QfqNativeFeedAdView);
        centerHorizontal = typedArray.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_center_horizontal, true);
        adCode = typedArray.getString(R.styleable.QfqNativeFeedAdView_qfq_native_ad_code);
        ignoreAppOpen = typedArray.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_ignore_app_open, false);
        // Padding falls back to 5dp, so the branch below that keeps existing padding runs only
        // when the attribute gives 0 or less.
        int padding = typedArray.getDimensionPixelSize(R.styleable.QfqNativeFeedAdView_android_padding,
                DisplayUtil.dpToPx(context, 5));
        boolean autoLoad = typedArray.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_auto_load, true);
        boolean autoCache = typedArray.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_auto_cache, true);
        layoutId = typedArray.getResourceId(R.styleable.QfqNativeFeedAdView_qfq_native_ad_layout_id, 0);
        removeIfClicked = typedArray.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_remove_if_clicked, false);
        typedArray.recycle();
        LayoutInflater.from(context).inflate(layoutId, this);
        if (padding > 0) {
            setPadding(padding, padding, padding, padding);
        } else {
            // 如果未设置，默认采用左右方向补白
            int horizontal = Math.max(getPaddingStart(), getPaddingEnd());
            // The larger value on each axis is used, so existing padding becomes symmetric left to
            // right and top to bottom.
            int vertical = Math.max(getPaddingTop(), getPaddingBottom());
            setPadding(horizontal, vertical, horizontal, vertical);
        }

        if (autoLoad) {
            loadAd();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Any background is dropped the first time the view draws. Later draws find none and skip
        // this step.
        super.onDraw(canvas);
        if (getBackground() != null) {
            setBackground(null);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Centring is applied to every params object the view receives, before it is passed on to
        // the base class.
        if (centerHorizontal) {
            applyCenterLayout(params);
        }
        super.setLayoutParams(params);
    }

    public void loadAd() {
        // Unless ignoreAppOpen is set, nothing loads while the app-open check reports closed.
        if (!ignoreAppOpen && !AppOpenChecker.getInstance().isOpen()) {
            return;
        }
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        // Loading needs an Activity context that is neither destroyed nor finishing. Any other
        // context skips loading without a callback.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            // An INVISIBLE view still takes part in layout, so the image view can get a real size,
            // whereas inside a GONE view it would stay at zero.
            if (getVisibility() == View.GONE) {
                setVisibility(View.INVISIBLE);
            }
            ImageView imageView = findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
            Activity finalActivity = activity;
            // Posting defers the request to a later message on the UI thread, so the image size is
            // read after any layout already queued has run.
            imageView.post(() -> loadNativeAd(finalActivity, imageView));
        }
    }

    private void loadNativeAd(Activity activity, ImageView imageView) {
        // The ad is bound into this view and sized to the main image view's current pixel width
        // and height.
        AdDispatcher.loadNativeFeed(activity, layoutId, this, removeIfClicked, imageView.getWidth(), imageView.getHeight(), adCode, new FeedCallbackAdapter() {
            @Override
            public void onRelease() {
                if (listener != null) {
                    listener.onRelease();
                }
            }

            @Override
            public void onAdError(int i, String s) {
                String.format("errorCode: %d, error:%s", i, s);
                // The slot is collapsed on error before the listener is told.
                NativeAdFeedView.this.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onAdError(i, s);
                }
            }

            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
    }

    public void setListener(FeedCallbackAdapter listener) {
        this.listener = listener;
    }

    public final void applyCenterLayout(ViewGroup.LayoutParams layoutParams) {
        // Only LinearLayout, RelativeLayout and FrameLayout params are centred. Params of any
        // other type pass through unchanged.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
        }
    }
}
