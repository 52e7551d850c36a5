/*
 * Frames a feed ad on a white rounded card of fixed width and asks AdDispatcher to load an ad into
 * it. The constructor reads styled attributes, normalises padding, derives adWidth from the screen
 * width and that padding, and then calls loadAd unless auto load is off. onMeasure forces that
 * width, and dispatchDraw paints the card underneath the children. loadAd builds request options
 * from the fields and forwards show, click and error callbacks to the listener. load lets callers
 * change the slot and the cache flag, then loads again.
 */
package sdk.feed.ads.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.AdListenerBase;
import app.ads.AdRequestOptions;
import app.ads.util.DisplayUtil;

import ad.core.InterstitialAd;
import ad.core.service.AppOpenChecker;

import sdk.feed.ads.R;
import client.module.ad.dispatch.AdDispatcher;

/**
 * 带圆角的 Feed 广告布局.
 */
public class RoundedAdFrameLayout extends FrameLayout {
    public final Paint paint;
    /**
     * This width is fixed at construction, so later padding changes do not update it.
     */
    public final int adWidth;
    /**
     * The corner radius is in pixels, with a default of 6dp.
     */
    public final int radius;
    public final boolean centerHorizontal;
    public InterstitialAd.InterstitialListener listener;
    public String adCode;
    public boolean autoCache;
    public boolean autoBackup;
    public boolean ignoreAppOpen;

    public RoundedAdFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundedAdFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedAdFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RoundedAdFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QfqFeedAdView);
        radius = typedArray.getDimensionPixelSize(R.styleable.QfqFeedAdView_qfq_radius,
                DisplayUtil.dpToPx(context, 6));
        centerHorizontal = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_center_horizontal, true);
        adCode = typedArray.getString(R.styleable.QfqFeedAdView_qfq_ad_code);
        ignoreAppOpen = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_ignore_app_open, false);
        // Padding defaults to 5dp, so the branch below that keeps existing padding runs only when
        // the attribute gives 0 or less.
        int padding = typedArray.getDimensionPixelSize(R.styleable.QfqFeedAdView_android_padding,
                DisplayUtil.dpToPx(context, 5));
        boolean autoLoad = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_load, true);
        autoCache = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_cache, true);
        autoBackup = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_backup, true);
        typedArray.recycle();
        if (padding > 0) {
            setPadding(padding, padding, padding, padding);
        } else {
            int horizontal = Math.max(getPaddingStart(), getPaddingEnd());
            int vertical = Math.max(getPaddingTop(), getPaddingBottom());
            setPadding(horizontal, vertical, horizontal, vertical);
        }

        // This must follow setPadding, because it adds the final start and end padding. For
        // example, a 1080px screen at density 3 with 15px padding on each side gives 1080 − 228 +
        // 30 = 882.
        adWidth = DisplayUtil.getScreenWidth(context) - DisplayUtil.dpToPx(context, 76) + getPaddingStart() + getPaddingEnd();

        if (autoLoad) {
            loadAd();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any background is dropped the first time the view draws, which leaves the rounded card
        // as the only backdrop.
        if (getBackground() != null) {
            setBackground(null);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int height = getHeight();
        // This is the height left after vertical padding, and the card is drawn only when it is
        // positive. For example, with 15px padding at top and bottom, the view must be taller than
        // 30px before the card appears.
        int innerHeight = height - (getPaddingTop() + getPaddingBottom());
        if (innerHeight > 0) {
            // The card is drawn before super.dispatchDraw, so children paint over it. It spans
            // adWidth, which onMeasure also imposes as the measured width.
            canvas.drawRoundRect(0, 0, adWidth, height, radius, radius, paint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width spec is replaced by an exact adWidth, so match_parent or wrap_content
        // has no effect on width. Height still follows the parent's spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(adWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (centerHorizontal) {
            applyCenterLayout(params);
        }
        super.setLayoutParams(params);
    }

    public void loadAd() {
        // Loading goes ahead only when the app-open check is ignored or reports open. Otherwise
        // the method returns without requesting anything.
        if (ignoreAppOpen || AppOpenChecker.getInstance().isOpen()) {
            Context context = getContext();
            // A non-Activity context skips loading, and no callback is made.
            if (context instanceof Activity) {
                AdRequestOptions options = new AdRequestOptions();
                options.setContainer(this);
                options.setSlotId(adCode);
                // autoCache is passed as the muted option, and autoBackup as the enabled option.
                options.setMuted(autoCache);
                options.setEnabled(autoBackup);
                // Each override calls the base handler first and then forwards to the listener as
                // read at callback time, so a listener set later still receives later events.
                AdDispatcher.loadFeedWithConfig((Activity) context, options, new AdListenerBase() {
                    @Override
                    public void onAdShow() {
                        super.onAdShow();
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });
            }
        }
    }

    public void setListener(InterstitialAd.InterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * The new slot and flag are stored before loadAd is called, because loadAd reads both fields
     * when it builds its options.
     */
    public void load(String adCode, boolean autoCache) {
        this.autoCache = autoCache;
        this.adCode = adCode;
        loadAd();
    }

    public final void applyCenterLayout(ViewGroup.LayoutParams layoutParams) {
        // Params of any other type are left as they are, so no centring applies to them.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
        }
    }
}
