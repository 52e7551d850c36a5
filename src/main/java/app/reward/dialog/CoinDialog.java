/*
 * Shows a reward popup for a coin amount, built from a serialized CoinDialogData passed in the
 * launching Intent. onCreate loads that data, and if it is present it wires the views, fills them,
 * starts an endlessly rotating circle and schedules close after adConfig.time seconds. If the data
 * is missing or unreadable, the activity closes at once. Back presses are swallowed, so the popup
 * normally ends through the timed close. onDestroy stops the animation and cancels any pending
 * close.
 */
package app.reward.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ad.crypto.ByteDecryptor;
import ad.core.AdSdkFacade;
import ads.loader.ImageLoader;
import ads.loader.StringUtils2;
import ad.dispatch.DelayedRunner;

import app.reward.sdk.R;
import app.ad.model2.CoinDialogData;

/**
 * 金币展示框
 */

public class CoinDialog extends AppCompatActivity {
    public ImageView circleImage;
    public ImageView coinImage;
    public TextView coinText;
    public TextView totalCoinText;
    public TextView videoTipText;
    public DelayedRunner timer;
    public CoinDialogData pullData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_video_dialog1);
        loadPullData();
        if (pullData != null) {
            initViews();
            populateViews();
            // A non-positive time keeps the default. For example, a time of 5 gives a 5000 ms
            // delay, and a time of 0 gives 3000 ms.
            int closeTime = 3;
            if (pullData.adConfig.time > 0) {
                closeTime = pullData.adConfig.time;
            }
            // The runner is kept in a field so onDestroy can cancel the pending close if the
            // activity goes away first.
            timer = new DelayedRunner();
            timer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    close();
                }
            }, closeTime * 1000L);
        } else {
            close();
        }
    }

    @Override
    public void onBackPressed() {
        //屏蔽back按钮
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销动画
        if (null != circleImage) {
            circleImage.clearAnimation();
        }
        if (null != timer) {
            // Removing every callback queued on the runner's handler drops the scheduled close, so
            // it cannot call finish on a destroyed activity.
            timer.handler.removeCallbacksAndMessages(null);
            timer = null;
        }
    }

    public final void close() {
        this.finish();
        // The fade transition is applied after finish so the exit animates the same way the entry
        // did.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    public final void loadPullData() {
        try {
            // Any failure while reading or casting the extra leaves pullData null, which onCreate
            // treats as no data and closes.
            pullData = (CoinDialogData) getIntent().getSerializableExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            // 参数异常
        }
    }

    public final void initViews() {
        circleImage = findViewById(R.id.qfq_pull_dialog_circle_iv);
        coinImage = findViewById(R.id.qfq_pull_dialog_coin_Iv);
        coinText = findViewById(R.id.qfq_pull_dialog_coin_tv);
        totalCoinText = findViewById(R.id.qfq_pull_dialog_total_coin_tv);
        videoTipText = findViewById(R.id.qfq_pull_dialog_video_tip_tv);
        // INVISIBLE rather than GONE keeps the tip's space in the layout, so the other views do
        // not shift.
        if (StringUtils2.isVideoTipEnabled()) {
            videoTipText.setVisibility(View.VISIBLE);
        } else {
            videoTipText.setVisibility(View.INVISIBLE);
        }
    }

    public final void populateViews() {
        bindCoinText();
        // 旋转动画
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();//设置速度
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setDuration(3500);//播放时间3.5s
        rotateAnimation.setRepeatCount(Animation.INFINITE);// 设置循环动画效果
        circleImage.startAnimation(rotateAnimation);
        // The total line prefers the account description from the payload, then the coin count
        // from the SDK's user account. It is hidden when neither is available.
        if (pullData.accountInfo != null) {
            if (!StringUtils2.isEmpty(pullData.accountInfo.accountDesc)) {
                totalCoinText.setText(ByteDecryptor.decrypt(new byte[]{},
                        new byte[]{})  + pullData.accountInfo.accountDesc);
            } else {
                //没有钱数时隐藏
                if (AdSdkFacade.getAdPlatform() != null && AdSdkFacade.getAdPlatform().getUserAccount() != null) {
                    totalCoinText.setText(ByteDecryptor.decrypt(new byte[]{},
                            new byte[]{})  + AdSdkFacade.getAdPlatform().getUserAccount().getCoin());
                } else {
                    totalCoinText.setVisibility(View.GONE);
                }
            }
        } else {
            //没有钱数时隐藏
            totalCoinText.setVisibility(View.GONE);
        }
        // An image load failure is only logged, and the coin view keeps whatever it already shows.
        if (pullData.icon != null && !StringUtils2.isEmpty(pullData.icon.iconUrl)) {
            try {
                ImageLoader.loadImage(this, coinImage, pullData.icon.iconUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 数字放大显示，前缀文字缩小显示
    public final void bindCoinText() {
        // For example, a preDesc of "Got ", a number of 50 and a unit of " coins" make "Got 50
        // coins". Each digit gets a span 1.4 times the view's text size, and then the first four
        // characters get 0.8 times.
        String text = pullData.textInfo.preDesc + pullData.textInfo.number + pullData.textInfo.unit;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (int i = 0; i < text.length(); i++) {
            char item = text.charAt(i);
            // Every ASCII digit anywhere in the text is enlarged, including digits inside preDesc
            // or unit, with one span per character.
            if (item >= '0' && item <= '9') {
                builder.setSpan(
                        new AbsoluteSizeSpan((int) (coinText.getTextSize() * 1.4f)), i, i + 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        // The shrink span covers exactly preDesc's length because the combined text starts with
        // it.
        if (!StringUtils2.isEmpty(pullData.textInfo.preDesc)) {
            builder.setSpan(
                    new AbsoluteSizeSpan((int) (coinText.getTextSize() * 0.8f)), 0, pullData.textInfo.preDesc.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        coinText.setText(builder);
    }
}
