/*
 * Shows a check-in reward packet whose headline comes from the shared check-in config, then plays
 * a rewarded video and sends the check-in request only when the video grants the reward. onCreate
 * reads the config from UserCenterViewModel and finishes at once if there is none. Both a tap on
 * the open button and a 1.5 second delayed post go through openPacketThrottled to showVideoReward.
 * The video callback either passes its extra string to requestCheckin as the ad code or finishes
 * the activity. requestCheckin reports stats, opens a reward dialog and finishes the activity when
 * the request ends.
 */
package app.reward.main.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.util.ToastUtils2;
import app.ads.util.ApiRequest;
import app.ads.util.StatusBarUtil;
import app.ads.util.AdManager;
import app.ads.RewardAdInfo;
import app.ads.AdListenerUtils;
import app.ads.RewardVideoCallback;
import app.ads.AdRequestOptions;
import app.user.UserCenterViewModel;
import app.user.ApiUrls;

import app.reward.main.R;
import app.rewards.data.model.CheckinConfig;
import client.module.ad.dispatch.AdDispatcher;

import ad.core.util.ConfigProvider;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqStringUtil;

/**
 * 签到礼包
 */
public class CheckinPacketActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance; this class only clears it, in the video response
     * callback.
     */
    public static boolean checkinInProgress;

    /**
     * Holds the delayed auto-open post; showVideoReward and onDestroy clear it so the post cannot
     * fire after the video has started or the activity is gone.
     */
    public Handler handler = new Handler();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The transparent status bar colour is applied before super.onCreate and the layout are
        // set up.
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qfq_check_in_packet);
        // With no config there is nothing to show, so the activity finishes before any view text
        // is set.
        final CheckinConfig config = UserCenterViewModel.getInstance().getCheckinLiveData().getValue();
        if (config == null) {
            finish();
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // end is the exclusive end of the enlarged span, which starts at index 2, right after the
        // two-character "最高" prefix: "最高5元" with end 3 enlarges "5", and "最高15元" with end 4
        // enlarges "15".
        int end = 3;

        int day = config.getCheckinKeepDays();
        if (day == 3) {
            builder.append("最高5元");
        } else if (day == 7) {
            end = 4;
            builder.append("最高15元");
        } else if (config.getCheckinCoinList() != null && config.getCheckinCoinList().size() == 7) {
            try {
                String highestCoin = config.getCheckinCoinList().get(day - 1).toString();

                builder.append("最高" + highestCoin + "金币");
                end = 2 + highestCoin.length();

            } catch (Exception e) {
                // A day of 0 or above 7 makes get throw, and so does a null entry; either way the
                // text falls back to the one-yuan headline with end 3.
                builder.append("最高1元");
                end = 3;
            }
        } else {
            builder.append("最高1元");
        }
        // RelativeSizeSpan(1.8f) draws the amount at 1.8 times the size of the surrounding text.
        builder.setSpan(new RelativeSizeSpan(1.8f), 2, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        final TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(builder);

        findViewById(R.id.iv_open).setOnClickListener(this::onOpenClick);

        //1.5秒后自动打开
        handler.postDelayed(this::openPacketThrottled, 1500);

        // Calls showVideo for the same slot that showVideoReward loads, but only when isVideoReady
        // reports false for it.
        if (!AdManager.isVideoReady(this, "checkin_RP_reward"))
            AdManager.showVideo(this, "checkin_RP_reward");
    }


    private void onOpenClick(View view) {
        openPacketThrottled();
    }

    /**
     * 打开红包，请求签到
     */
    public final void requestCheckin(String codeId) {
        // This is a GET to Home/Checkin on the v2 base URL, and checkinType is always 1.
        ApiRequest request = ApiRequest.createGet(ApiUrls.getV2BaseUrl(), "Home/Checkin");
        request.addParam("checkinType", 1);

        // The ad parameters are sent only when the video returned a non-empty code; adtype is
        // fixed at 4, and the same 4 selects the tadc value.
        if (!TextUtils.isEmpty(codeId)) {

            request.addParam("adcode", codeId);
            request.addParam("adtype", 4); //固定为4
            request.addParam("tadc", ConfigProvider.getTadc(4));
        }

        request.execute(new ApiRequest.ResponseHandler<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject response) {
                // A null response shows the failure toast, and onFinished still closes the
                // activity.
                if (response != null) {

                    // optInt gives 0 when "coin" is missing, and reportCheckinStats then leaves
                    // out the coin parameter.
                    int coin = response.optInt("coin");

                    //签到成功
                    reportCheckinStats(coin, "签到成功");


                    //自动弹窗
                    RewardAdInfo rewardAdInfo = new RewardAdInfo();
                    rewardAdInfo.setTitle("获得奖励");
                    rewardAdInfo.setRewardCountFromInt(coin);
                    rewardAdInfo.setAdCode("checkin_multiple_feed");

                    int balance = UserCenterViewModel.getInstance().getCoinBalance();
                    double cash = UserCenterViewModel.getInstance().getCashBalance();
                    // Uses the default locale; a balance of 12000 with cash 1.2 gives
                    // "12000≈1.20元".
                    rewardAdInfo.setCoinDesc(String.format("%d≈%.2f元", balance, cash));

                    rewardAdInfo.setCloseVisible(true);

                    rewardAdInfo.setNoCache(true);
                    AdDispatcher.showDialogAdWithParam(CheckinPacketActivity.this, "", rewardAdInfo, null);
                } else
                    ToastUtils2.showShort(getApplicationContext(), "签到失败，请稍后再试");
            }

            @Override
            public void onErrorMessage(String message) {
                String msg = TextUtils.isEmpty(message) ? "签到失败，请稍后再试" : message;
                ToastUtils2.showShort(getApplicationContext(), msg);
            }

            @Override
            public void onFinished(boolean success) {
                // The activity finishes here, whatever the outcome passed in.
                super.onFinished(success);
                CheckinPacketActivity.this.finish();
            }
        });
    }

    /**
     * Always sends a "checkinWindows" event; a coin of 0 or an empty event name leaves out that
     * parameter.
     */
    public final void reportCheckinStats(int coin, String event) {
        QfqStatistics statistics = QfqStatistics.create("checkinWindows");
        if (coin != 0) {
            statistics.params("checkin_goldearned_number", coin);
        }
        if (!QfqStringUtil.isStringEmpty(event)) {
            statistics.params("checkin_event", event);
        }
        statistics.send();
    }


    /**
     * 打开红包,激励视频广告
     */
    private void showVideoReward() {

        // Removes the pending 1.5 s auto-open, so a tap before it fires does not lead to a second
        // video request.
        handler.removeCallbacksAndMessages(null);

        AdRequestOptions opt = new AdRequestOptions();
        opt.setSlotId("checkin_RP_reward");
        opt.setMuted(false);
        AdDispatcher.loadRewardedVideo(this, opt, new RewardVideoCallback() {

            @Override
            public void onVideoShow() {
                // Calls showFeed for the feed slot that the reward dialog later uses, but only
                // when canShowFeed reports false.
                final boolean canShowFeed = AdManager.canShowFeed(CheckinPacketActivity.this, "checkin_multiple_feed");
                if (!canShowFeed) {
                    AdManager.showFeed(CheckinPacketActivity.this, "checkin_multiple_feed");
                }
            }

            @Override
            public void onVideoSkip() {
                AdListenerUtils.attach(this);
            }

            @Override
            public void onResponse(boolean isRewardFlag, String extra) {
                // true sends the check-in with the callback's extra string as the ad code; false
                // closes the activity with no check-in.
                if (isRewardFlag)    //签到
                    requestCheckin(extra);
                else
                    CheckinPacketActivity.this.finish();
                checkinInProgress = false;
            }
        });
    }


    public static void markStep(String str) {
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that no exit animation plays; every finish call in this
        // class, the null-config path included, comes through here.
        overridePendingTransition(0, 0);
    }


    /**
     * 防抖
     */
    public final void openPacketThrottled() {
        // Both the tap and the auto-open enter here, passing the open button and a 2000 ms
        // interval to QfqFunctionUtil.throttle with showVideoReward as the action.
        QfqFunctionUtil.throttle(findViewById(R.id.iv_open), this::showVideoReward, 2000);
    }

    @Override
    public void onDestroy() {
        // Drops the pending auto-open before teardown so it cannot run on a destroyed activity.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();

    }
}
