/*
 * Shows a gift-style reward popup from a serialized PullDialogData in the launching Intent.
 * onCreate loads the data, fills the views, starts a looping rotation and schedules close after
 * adConfig.time seconds; when the data is missing, it closes at once. Back presses are ignored,
 * and onDestroy clears the animation and cancels the pending close. Both text fields go straight
 * into the title and tip views, and an optional icon URL is loaded into the gift image.
 */
package app.reward.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ad.crypto.ByteDecryptor;
import ads.loader.ImageLoader;
import ads.loader.StringUtils2;
import ad.dispatch.DelayedRunner;

import app.reward.sdk.R;
import app.ad.model2.PullDialogData;

/**
 * 扭蛋类型的弹框
 */

public class PullGiftDialog extends AppCompatActivity {

    public DelayedRunner timer;
    public PullDialogData pullData;

    public ImageView circleImage;
    public ImageView giftImage;
    public TextView titleText;
    public TextView tipText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_video_dialog2);
        loadPullData();
        if (pullData != null) {
            initViews();
            populateViews();
            // A non-positive adConfig.time keeps 3 seconds; a time of 4, for example, schedules
            // the close after 4000 ms.
            int closeTime = 3;
            if (pullData.adConfig.time > 0) {
                closeTime = pullData.adConfig.time;
            }
            // The runner is stored so onDestroy can reach its handler and cancel the close.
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
            // Clearing the handler's whole queue stops the scheduled close from running after
            // destruction.
            timer.handler.removeCallbacksAndMessages(null);
            timer = null;
        }
    }

    public final void close() {
        this.finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    public final void loadPullData() {
        try {
            // A read or cast failure leaves pullData null, so onCreate closes without showing
            // anything.
            pullData = (PullDialogData) getIntent().getSerializableExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            // 参数异常
        }
    }

    public final void initViews() {
        circleImage = findViewById(R.id.qfq_pull_dialog_circle_iv);
        giftImage = findViewById(R.id.qfq_pull_dialog_gift_Iv);
        titleText = findViewById(R.id.qfq_pull_dialog_title_tv);
        tipText = findViewById(R.id.qfq_pull_dialog_tip_tv);

        //视频任务提示
        if (StringUtils2.isVideoTipEnabled()) {
            tipText.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.INVISIBLE);
        }
    }

    public final void populateViews() {
        titleText.setText(pullData.text1);
        // The tip text is set even when initViews made the view invisible, so it is ready if
        // visibility changes.
        tipText.setText(pullData.text2);

        // 旋转动画
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();//设置速度
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setDuration(3500);//播放时间3.5s
        rotateAnimation.setRepeatCount(Animation.INFINITE);// 设置循环动画效果
        circleImage.startAnimation(rotateAnimation);

        // The icon is optional; a null icon or empty URL leaves the gift view as it is, and load
        // errors are only logged.
        if (pullData.icon != null && !StringUtils2.isEmpty(pullData.icon.iconUrl)) {
            try {
                ImageLoader.loadImage(this, giftImage, pullData.icon.iconUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
