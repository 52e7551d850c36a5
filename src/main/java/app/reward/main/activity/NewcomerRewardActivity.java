/*
 * Shows a newcomer reward popup with the first-reward amount from the shared check-in config, a
 * feed ad, a pulsing claim button and an optional countdown that claims automatically. Claiming by
 * tap or when the countdown reaches zero reports a stat and returns RESULT_OK with the shown
 * amount and unit. The close button, visible only when isNpCloseBtn is set, instead returns
 * RESULT_OK with a reject flag. Back is swallowed by both onBackPressed and onKeyDown, so the
 * popup can only be left through these paths. A stored preference decides firstShow, which goes
 * into every stat event.
 */
package app.reward.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.util.StatusBarUtil;
import app.ads.util.AdManager;
import app.ads.AdListenerBase;
import app.user.UserCenterViewModel;

import app.reward.main.R;
import app.rewards.data.model.CheckinConfig;
import client.module.ad.dispatch.AdDispatcher;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.Base64Utils;
import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;

/**
 * 新人礼包
 */
public class NewcomerRewardActivity extends AppCompatActivity {
    /**
     * The feed ad container gets its white dialog background only once an ad is actually shown.
     */
    public ViewGroup container;
    public TextView actionText;
    public CheckinConfig config;
    /**
     * Read before the preference is cleared, so it stays true for the whole lifetime of the first
     * instance ever shown.
     */
    public boolean firstShow;
    public final Handler handler = new Handler();

    /**
     * Left empty so the back gesture cannot dismiss the popup without a result.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qfq_newcomer_reward);

        config = UserCenterViewModel.getInstance().getCheckinLiveData().getValue();
        // With no config the activity closes with no result set and no exit animation.
        if (config == null) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        // The default is true and is written back as false at once, so only the first creation
        // ever sees true.
        firstShow = QfqPreferencesUtil.getBoolean(this, "is_first_show_newcomer_reward_dialog", true);
        if (firstShow) {
            QfqPreferencesUtil.putBoolean(this, "is_first_show_newcomer_reward_dialog", false);
        }

        //弹窗统计
        reportNewcomerStats(config.getFirstReward(), "新人礼弹窗展示");

        container = findViewById(R.id.ad_container);
        AdDispatcher.loadFeedAd(this, container, "np_feed", new AdListenerBase() {

            @Override
            public void onAdShow() {
                container.setBackgroundResource(R.drawable.qfq_shape_dialog_white_bg);
            }
        });

        TextView tvContent = findViewById(R.id.tv_content);
        // Rewards above 10000 are shown in yuan, divided by 10000 with one decimal (15000 gives
        // "1.5元"); otherwise they are shown as whole coins (8000 gives "8000金币"). The unit is
        // drawn at half size.
        float coin = (float) config.getFirstReward();

        SpannableStringBuilder builder = new SpannableStringBuilder();
        String unit;
        if (coin > 10000) {
            coin = coin / 10000;
            unit = "元";
            // Locale.ENGLISH keeps a dot as the decimal separator.
            builder.append(String.format(Locale.ENGLISH, "%.1f", coin)).append(unit, new RelativeSizeSpan(0.5f), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            unit = "金币";
            builder.append(String.format(Locale.getDefault(), "%d", (int) coin)).append(unit, new RelativeSizeSpan(0.5f), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(builder);

        actionText = findViewById(R.id.tv_action);
        View llAction = findViewById(R.id.ll_action);

        // coin may already have been divided, so the result intent carries the shown amount (1.5,
        // not 15000), while the stats use the raw getFirstReward.
        final float finalCoin = coin;
        QfqFunctionUtil.setClickEvent(llAction, () -> {
            finishWithReward(false, finalCoin, unit);
        });
        // Scales from 1.0 to 1.1 about the centre for 500 ms, reversing and repeating forever, so
        // the claim button pulses.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);

        llAction.startAnimation(scaleAnimation);
        if (config.isAutoGetVideo()) {
            //自动领取
            startCountdown(coin, unit, config.getCountdown());
        }
        // The full-screen slot is used when it is configured; otherwise the reward-video slot is
        // used, and each is called only when its ready check returns false.
        boolean isFullScreenVideo = config != null && config.isShowFullScreenVideo();

        // 如果配置了全屏视频，那么优先展示全屏视频广告
        if (isFullScreenVideo && !AdManager.isFullscreenReady(this, "np_fullscreen"))
            AdManager.showFullscreen(this, "np_fullscreen");

        if (!isFullScreenVideo && !AdManager.isVideoReady(this, "np_reward"))
            AdManager.showVideo(this, "np_reward");


        // The close button is shown only when the config enables it.
        findViewById(R.id.iv_close).setVisibility(config.isNpCloseBtn ? View.VISIBLE : View.GONE);

        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::rejectReward);
    }

    /**
     * Each call shows the remaining seconds and posts the next step one second later with
     * countdown-1; at 0 it claims with auto true, so a countdown of 3 shows 3s, 2s and 1s and then
     * claims after about three seconds.
     */
    public final void startCountdown(float coin, String unit, int countdown) {
        if (countdown == 0) {
            //终点
            actionText.setText("领 取 奖 励");
            finishWithReward(true, coin, unit);
            return;
        }

        actionText.setText(String.format(Locale.getDefault(), "领 取 奖 励(%ds)", countdown));

        // Posted on the handler so that onDestroy can drop a pending step.
        handler.postDelayed(() -> countdownStep(coin, unit, countdown), 1000);
    }

    private void countdownStep(float coin, String unit, int countdown) {
        startCountdown(coin, unit, countdown - 1);
    }


    public final void finishWithReward(boolean auto, float coin, String unit) {

        // The automatic case uses an event label decoded from Base64 as UTF-8, while a tap uses
        // the button-click label.
        String event = auto ? new String(Base64Utils.decode("5oyJ6ZKu6Ieq5Yqo54K55Ye76Kem5Y+R"), StandardCharsets.UTF_8)
                : "新人礼按钮点击";

        reportNewcomerStats(config.getFirstReward(), event);


        Intent intent = new Intent();
        // "count" is a float extra holding the shown amount, and "unit" says whether it is yuan or
        // coins.
        intent.putExtra("count", coin);
        intent.putExtra("unit", unit);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * @param reward 奖励数量
     * @param event  事件
     */
    public final void reportNewcomerStats(int reward, String event) {
        // Every event carries the raw reward, the first-show flag and the event label.
        QfqStatistics.create("npWindows")
                .params("gold_number", reward)
                .params("first_time", firstShow)
                .params("np_event", event)
                .send();
    }

    @Override
    public void onDestroy() {
        // Stops any pending countdown step so it cannot claim after teardown.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns RESULT_OK with only a reject flag and sends no stat, so the caller tells a refusal
     * apart by that extra.
     */
    private void rejectReward() {
        //跳过
        Intent intent = new Intent();
        intent.putExtra("reject", true);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming KEYCODE_BACK here blocks the back key before the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
