/*
 * Shows a portrait reward-pack popup with a title, an ad slot and a close button that is revealed
 * by a countdown, then forwards button taps as codes through reportPageChange. onCreate reads the
 * AdInfo extra into packInfo first, then lets the subclass wire listeners and views around the
 * inherited loadAd. The subclass supplies the layout, sets the views and calls applyTitleSize to
 * fill the title and request an ad. prepareAdContainer then starts the timer that keeps the close
 * button disabled until it ends.
 */
package reward.pack.ui.detail;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.reward.sdk.R;
import ad.config.AdRequest;
import app.ad.model2.AdInfo;
import app.ad.popup.base.BaseAdActivity;
import ad.crypto.ByteDecryptor;
import ads.loader.AdSelector;
import ads.loader.DisplayUtils;
import ads.loader.ParamBuilder;
import ads.loader.StringUtils2;

public abstract class PackRewardActivity extends BaseAdActivity implements View.OnClickListener {

    public ImageView closeImage;

    /**
     * 标题
     */
    public TextView titleView;

    public AdInfo packInfo;

    public RelativeLayout adContainer3;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before the subclass hooks run, since they look up the views it
        // contains.
        setContentView(getLayoutId());

        // packInfo is filled first because the later steps and the click handler read its fields.
        loadPackInfo();
        initListeners();
        loadAd();
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initListeners();

    public void setVideoIcon(TextView textView) {
        @SuppressLint("UseCompatLoadingForDrawables")
        Drawable drawable = getResources().getDrawable(R.drawable.qfq_pack_video_icon);
        // The icon bounds start 1dp down and end at 18dp square, which lowers it slightly relative
        // to the text.
        drawable.setBounds(0, DisplayUtils.dpToPx(getBaseContext(), 1), DisplayUtils.dpToPx(getBaseContext(), 18), DisplayUtils.dpToPx(getBaseContext(), 18));
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setCompoundDrawablePadding(DisplayUtils.dpToPx(getBaseContext(), 8));
    }

    @Override
    public void showCloseButton() {
        // no op
    }



    /**
     * 关闭按钮时间
     */
    public final CountDownTimer createCountdown(int time) {
        closeImage.setEnabled(false);
        // Adds one second so a tick can still count down the last second: time 5 gives 6000 ms,
        // and zero or negative gives 4000 ms.
        long countTime = time > 0 ? (time + 1) * 1000L : 4000L;
        countDownTimer = new CountDownTimer(countTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // When the server marks the close button visible (visible == 1), it is shown on
                // every tick but stays disabled until onFinish.
                if (packInfo.closeButton != null && packInfo.closeButton.visible == 1) {
                    closeImage.setVisibility(View.VISIBLE);
                } else {
                    // The cast binds before the division, so 2500 ms becomes 2 and keeps the
                    // button hidden.
                    int time = (int) millisUntilFinished / 1000;
                    if (time > 0) {
                        closeImage.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onFinish() {
                closeImage.setEnabled(true);
                closeImage.setVisibility(View.VISIBLE);
            }
        };
        return countDownTimer;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Both open views report the same top-button data.
        if (vId == R.id.packRewardOpenIv) {
            reportPageChange(packInfo.topButtonInfo.data);
        } else if (vId == R.id.packRewardOpenFl) {
            reportPageChange(packInfo.topButtonInfo.data);
        } else if (vId == R.id.packRewardCloseIv) {
            String code = null;
            // An empty or missing close code makes the tap do nothing.
            if (packInfo.closeButton != null && !StringUtils2.isEmpty(packInfo.closeButton.data)) {
                code = packInfo.closeButton.data;
            }
            if (!StringUtils2.isEmpty(code)) {
                // A code equal to this decrypted value takes the branch below; any other code is
                // reported as it is.
                if (code.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    if (adClicked) {
                        reportPageChange(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                    // With orientation 0 the first tap reports at once; otherwise the first tap
                    // sets forceFullscreen and runs closeWithAnimation, and a second tap reports.
                    if (orientation == 0) {
                        reportPageChange(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (!forceFullscreen) {
                            forceFullscreen = true;
                            closeWithAnimation(v, code);
                        } else {
                            reportPageChange(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                } else {
                    reportPageChange(code);
                }
            }
        }
    }


    public final void closeWithAnimation(View animView, String code) {
        // Before the ad has shown, the code is reported after 500 ms on the current thread's
        // looper and nothing else runs.
        if (!adShown) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportPageChange(code);
                }
            }, 500);
            return;
        }

        // Keeps the code in adCode while the ad is showing.
        adCode = code;
        try {
            // 获取视图的尺寸和屏幕位置
            int viewWidth = animView.getMeasuredWidth();
            int viewHeight = animView.getMeasuredHeight();
            int centerX = viewWidth / 2;
            Math.random();
            int centerY = viewHeight / 2;
            Math.random();

            int[] location = new int[2];
            animView.getLocationOnScreen(location);
        } catch (Exception ignore) {
            return;
        }
    }

    /**
     * Back presses are ignored, so the close button is the way out.
     */
    @Override
    public void onBackPressed() {
        // no op
    }

    /***********************************************************广告******************************************************************/

    public void applyTitleSize(float times, int width) {
        if (null != packInfo) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(packInfo.title);
            for (int i = 0; i < packInfo.title.length(); i++) {
                char c = packInfo.title.charAt(i);
                // Digits and dots are drawn larger: at a 40px text size and times 1.5 they become
                // 60px.
                if ((c >= '0' && c <= '9') || c == '.') {
                    ssb.setSpan(new AbsoluteSizeSpan((int) (titleView.getTextSize() * times)), i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            titleView.setText(ssb);

            // width is in dp; the request takes it in pixels, with 0 given as the height.
            int adWidth = DisplayUtils.dpToPx(PackRewardActivity.this, width);
            AdRequest.Builder adRequest = new AdRequest.Builder().adCode(packInfo.adCode).adViewAcceptedSize(adWidth, 0);

            this.adRequest = adRequest.build();
            this.adInfo = AdSelector.loadAd(this.adRequest.getAdCode(), 0);
            // The container is resized and the ad shown only when the selector returns an ad with
            // a non-empty id.
            if (null != adInfo && !StringUtils2.isEmpty(adInfo.getAdId())) {
                if (!StringUtils2.isEmpty(adInfo.getChannel())) {
                    // orientation is set here only when the ad has a channel, and it decides how
                    // the close tap behaves.
                    this.orientation = AdSelector.getOriginalityStyle(packInfo.adCode, adInfo.getChannel());
                }
                ((RelativeLayout.LayoutParams) adContainer3.getLayoutParams()).width = DisplayUtils.dpToPx(PackRewardActivity.this, width);
                showAd(adContainer3);
            }
        }
    }


    /**
     * 隐藏关闭按钮并开始倒计时
     */
    @Override
    public void prepareAdContainer() {
        // Hidden before the countdown so it cannot be tapped while the ad loads; with no
        // closeButton config a 3 s countdown (4000 ms) is used.
        closeImage.setVisibility(View.INVISIBLE);
        if (null != packInfo.closeButton) {
            createCountdown(packInfo.closeButton.time).start();
        } else {
            createCountdown(3).start();
        }
    }





    /**
     * 广告展示后
     */
    @Override
    public void onAdShown() {
        // Offline, the button is shown and enabled at once so the countdown cannot trap the user.
        if (!StringUtils2.isNetworkAvailable()) {
            closeImage.setVisibility(View.VISIBLE);
            closeImage.setEnabled(true);
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void releaseResources() {
        // no opt
    }


    public final void loadPackInfo() {
        packInfo = (AdInfo) getIntent().getSerializableExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        // Without the extra the activity finishes, since every later step needs packInfo.
        if (packInfo == null) {
            finish();
            return;
        }
        if (!StringUtils2.isEmpty(packInfo.fromUrl)) {
            // pageKey is set only when fromUrl is non-empty, as the MD5 of that URL.
            pageKey = ParamBuilder.md5(packInfo.fromUrl);
        }
    }
}
