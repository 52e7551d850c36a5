/*
 * Shows a seven-day check-in window: it waits for check-in data from the shared user view model,
 * then draws the streak, the buttons and the countdown from it and leads the user through one of
 * two check-in paths. The normal path sends a type-0 check-in, opens a reward result screen and,
 * if the user picks doubling, plays a rewarded video and then claims the multiple. The red-packet
 * path, reached by its button or by a delayed auto check-in, plays a rewarded video and sends a
 * type-1 check-in that carries the ad's tracking content. One Handler carries the rotating
 * broadcast text, the auto check-in and the delayed video, and both close and destroy clear it.
 * Most end states call finish, which suppresses the exit animation.
 */
package app.reward.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.util.AdManager;
import app.ads.util.ApiRequest;
import app.ads.util.DisplayUtil;
import app.ads.util.StatusBarUtil;
import app.ads.util.TimeFormatter;
import app.ads.util.ToastUtils2;
import app.ads.AdListenerUtils;
import app.ads.AdRequestOptions;
import app.ads.RewardAdInfo;
import app.ads.RewardVideoCallback;
import app.user.ApiUrls;
import app.user.UserCenterViewModel;

import com.telrevo.app.R;
import app.rewards.data.model.CheckinConfig;
import com.telrevo.app.dialog.RewardResultActivity;
import client.module.ad.dispatch.AdDispatcher;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mmkv.MMKV;

import ad.core.util.ConfigProvider;
import ad.core.service.NetworkClient;

import java.lang.ref.WeakReference;
import java.util.Random;

import app.ui.round.RoundFrameLayout;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

/**
 * 广告签到
 */
public class CheckInActivity
        extends AppCompatActivity {

    /**
     * 广告容器
     */
    public RoundFrameLayout container;
    /**
     * Latest check-in data accepted by onCheckInfoChanged. Almost every view update and
     * reportCheckInEvent dereference it, so they may only run once it is set.
     */
    public CheckinConfig mCheckInResult;

    /**
     * Index 0 is day 1 and index 6 is day 7. The lvs and dayStates arrays use the same order, and
     * initViews fills all three.
     */
    public ImageView[] days;
    public LottieAnimationView[] lvs;
    public TextView[] dayStates;
    public CountDownTimer countDownTimer;
    public TextView coinView;
    /**
     * Taken from the data's display-red-packet flag. When true the red-packet button is the main
     * action and the normal button becomes a smaller secondary choice.
     */
    public boolean isRed;
    public ImageButton btnRedPacket;
    public Button btnNormal;
    /**
     * Gate for the first delivered data value. False means that value is skipped while a fresh
     * request is in flight. The launching intent can set it to true so the current value is used
     * at once.
     */
    public boolean hasData;
    public LinearLayout rootView;
    public WeakReference<Activity> mWeakReference;
    public TextView broastTv;
    /**
     * Pending broadcast rotation. It is kept so the next rotation can replace it rather than run
     * beside it.
     */
    public Runnable corutineTemp;
    public int interval;
    /**
     * Built with no arguments, so it posts to the looper of the thread that creates the activity.
     * Rotation, auto check-in and the delayed red-packet video all share it, which is why a single
     * removeCallbacksAndMessages(null) cancels all of them.
     */
    public Handler handler = new Handler();
    /**
     * Pending auto check-in. Both manual buttons remove it so a check-in is not triggered twice.
     */
    public Runnable task;

    /**
     * 获取到签到数据
     */
    private void onCheckInfoChanged(CheckinConfig checkInfo) {
        // The first value to arrive is ignored when hasData starts false. When observe is
        // attached, LiveData hands over whatever value it already holds, and here that is the
        // value from before the request sent in onCreate.
        if (!hasData) {
            hasData = true;
            return;
        }
        CheckinConfig result = checkInfo;
        if (result != null) {
            mCheckInResult = result;
            // When the server reports check-in as closed, the window shuts itself before drawing
            // anything.
            if (!mCheckInResult.isCheckinIsOpen()) {
                finish();
                return;
            }
            isRed = mCheckInResult.isDisplayRPBtn();
            bindCheckInView();
        }
    }

    /**
     * 展示签到领红包按钮
     */
    public final void updateRedBtnView() {
        if (isRed) {
            if (!isCanCheckIn()) {
                btnRedPacket.setBackgroundResource(R.drawable.sign_more_btn);
            } else {
                //缩放动画的效果
                animScaleIn(btnRedPacket);
                btnRedPacket.setBackgroundResource(R.drawable.sign_red_btn_bg);
            }
        } else {
            btnRedPacket.setVisibility(View.GONE);
        }
        btnRedPacket.setOnClickListener(this::onRedBtnClick);
    }

    /**
     * 展示签到信息
     */
    public final void bindCheckInView() {
        if (mCheckInResult == null) {
            return;
        }

        // The weak reference only returns null once the activity has been collected, which cannot
        // happen while this method is running on it.
        AdDispatcher.loadFeedAd(mWeakReference.get(), container, "checkin_feed", null);

        // The close button appears only when the close-able value is exactly 1. Any other value
        // hides it, so the user can leave only through the check-in flow.
        ivClose.setVisibility(mCheckInResult.getCheckinCloseAble() == 1 ? View.VISIBLE : View.GONE);
        ivClose.setOnClickListener(this::onCloseClick);
        updateDayViews(mCheckInResult.getCheckinKeepDays());
        updateRedBtnView();
        updateKeepText();
        updateNormalBtnView();
        // Each rebind, for example when the countdown timer finishes, removes the old auto task
        // before posting a new one. As a result at most one auto check-in is pending, and it fires
        // AUTO_CHECK_IN_SLOT ms after the latest bind.
        if (mCheckInResult.isIsautocheckin()) {
            if (task != null) {
                handler.removeCallbacks(task);
            }
            task = () -> autoCheckIn();
            handler.postDelayed(task, AUTO_CHECK_IN_SLOT);
        }
        reportCheckInEvent(0, "签到弹窗展示");

        AdManager.showFeed(mWeakReference.get(), "checkin_multiple_feed");
    }

    /**
     * Shown only when the data allows normal check-in. With a red-packet button it is a
     * transparent text choice placed 2dp below; without one it is the main button placed 18dp
     * below, with a background that reflects whether check-in is open now.
     */
    public final void updateNormalBtnView() {
        if (!mCheckInResult.isIscheckin()) {
            btnNormal.setVisibility(View.GONE);
        } else {
            if (isRed) {
                //顶部有签到按钮
                if (!isCanCheckIn()) {
                    btnNormal.setVisibility(View.GONE);
                } else {
                    //默认背景透明.
                    btnNormal.setBackground(null);
                    if (mCheckInResult.getCheckinFromGeneral() > 0) {
                        //签到金币不为0的数据
                        btnNormal.setText("普通签到(" + mCheckInResult.getCheckinFromGeneral() + "金币)");
                    } else {
                        btnNormal.setText("普通签到");
                    }
                    btnNormal.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnNormal.getLayoutParams();
                    layoutParams.topMargin = DisplayUtil.dpToPx(this, 2.0f);
                    btnNormal.setLayoutParams(layoutParams);
                }
            } else {
                //不显示顶部按钮
                if (!isCanCheckIn()) {
                    btnNormal.setBackgroundResource(R.drawable.sign_more_btn);
                } else {
                    animScaleIn(btnNormal);
                    btnNormal.setBackgroundResource(R.drawable.normal_btn);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnNormal.getLayoutParams();
                layoutParams.topMargin = DisplayUtil.dpToPx(this, 18.0f);
                btnNormal.setLayoutParams(layoutParams);
                btnNormal.setVisibility(View.VISIBLE);
                btnNormal.setText(null);
            }
            // The click goes through the shared helper's setClickEvent rather than
            // setOnClickListener.
            QfqFunctionUtil.setClickEvent(btnNormal, this::normalCheck);
        }
    }

    private void normalCheck() {
        // With no red-packet button and no check-in available, the normal button acts only as a
        // close button.
        if (!isRed && !isCanCheckIn()) {
            finish();
            return;
        }
        if (task != null) {
            handler.removeCallbacks(task);
        }
        // Records in preferences that a normal check-in was started, before the request result is
        // known.
        QfqPreferencesUtil.putBoolean(CheckInActivity.this, "normal_red_package", true);

        reportCheckInEvent(0, "普通签到点击");

        AdManager.showVideo(mWeakReference.get(), "checkin_multiple_reward");

        ApiRequest request = ApiRequest.createGet(ApiUrls.getV2BaseUrl(), "Home/Checkin");

        request.addParam("checkinType", 0);//签到类型 0普通 1广告
        ApiRequest.ResponseHandler<JSONObject> post_handler = new ApiRequest.ResponseHandler<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject data) {
                if (data != null) {
                    //签到成功
                    int coin = data.optInt("coin");
                    // The doubling details come from the "mutiple" object: its multiple is shown
                    // on the result screen and its key is later sent to claim the doubled reward.
                    final JSONObject extras = data.optJSONObject("mutiple");
                    int mutiple = extras.optInt("mutiple");
                    String key = extras.optString("key");
                    //打点
                    reportCheckInEvent(coin, "签到成功");

                    Activity activity = mWeakReference.get();
                    RewardAdInfo rewardAdInfo = new RewardAdInfo();
                    rewardAdInfo.setTitle("获得奖励");
                    rewardAdInfo.setRewardCountFromInt(coin);
                    rewardAdInfo.setAdCode("checkin_multiple_feed");
                    rewardAdInfo.setCoinDesc(String.format("%d≈%.2f元", UserCenterViewModel.getInstance().getCoinBalance(), UserCenterViewModel.getInstance().getCashBalance()));
                    rewardAdInfo.setTopButtonText("奖励翻倍");
                    rewardAdInfo.setMultipleCount(mutiple);
                    rewardAdInfo.setTopButtonData("double");
                    rewardAdInfo.setTopCloseButton(true);
                    rewardAdInfo.setNoCache(true);
                    //奖励翻倍
                    RewardResultActivity.startWithFrom(activity, rewardAdInfo, getSimpleClassName(), (result -> {
                        if ("double".equals(result)) {
                            //点击了奖励翻倍
                            showCheckInRewardVideo(key, "checkin_multiple_reward", "checkin_multiple_feed");
                            reportCheckInEvent(coin, "普通签到-翻倍奖励点击");
                        } else {
                            finish();
                        }
                    }));

                    // Both the cache flag and hiding the root view run while the result screen is
                    // starting, so this window stays open but out of sight until the doubling flow
                    // ends.
                    MMKV.defaultMMKV().encode("need_cache_checkin_feed", false);
                    if (rootView != null) {
                        rootView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ToastUtils2.showShort(getApplicationContext(), "签到失败，请稍后再试");
                    finish();
                }
            }

            @Override
            public void onErrorMessage(String message) {
                ToastUtils2.showShort(getApplicationContext(), TextUtils.isEmpty(message) ? "签到失败，请稍后再试" : message);
                finish();
            }

            @Override
            public void onFinished(boolean isSuccess) {
                super.onFinished(isSuccess);
            }
        };
        request.execute(post_handler);
    }

    /**
     * Called with the tracking content of a finished red-packet video. The ad fields are added
     * only when that content is non-empty; otherwise a bare type-1 request is sent.
     */
    public final void requestCheckInWithAd(String turnTableCode) {
        String codeId = "codeId:" + turnTableCode;
        ApiRequest request = ApiRequest.createGet(ApiUrls.getV2BaseUrl(), "Home/Checkin");
        request.addParam("checkinType", 1);//签到类型 0普通 1广告
        if (!TextUtils.isEmpty(turnTableCode)) {
            request.addParam("adcode", turnTableCode);                    //广告算码
            request.addParam("adtype", 4);   //广告类型
            request.addParam("tadc", ConfigProvider.getTadc(4));              //请求时标签
        }

        request.execute(new ApiRequest.ResponseHandler<JSONObject>(JSONObject.class) {

            @Override
            public void onSuccess(JSONObject data) {
                if (data != null) {
                    int coin = data.optInt("coin");
                    reportCheckInEvent(coin, "签到成功");
                    Activity activity = mWeakReference.get();
                    RewardAdInfo rewardAdInfo = new RewardAdInfo();
                    rewardAdInfo.setRewardCountFromInt(coin);
                    rewardAdInfo.setAdCode("checkin_multiple_feed");
                    rewardAdInfo.setCoinDesc(String.format("%d≈%.2f元", UserCenterViewModel.getInstance().getCoinBalance(), UserCenterViewModel.getInstance().getCashBalance()));
                    rewardAdInfo.setNoCache(true);
                    RewardResultActivity.start(activity, rewardAdInfo);
                } else {
                    ToastUtils2.showShort(getApplicationContext(), "签到失败，请稍后再试");
                }
                // Runs whether or not data came back, so the window closes after the result screen
                // is started or after the failure toast.
                finish();
            }

            @Override
            public void onErrorMessage(String message) {
                ToastUtils2.showShort(getApplicationContext(), TextUtils.isEmpty(message) ? "签到失败，请稍后再试" : message);
                finish();
            }
        });
    }

    /**
     * 领取翻倍奖励
     */
    public final void requestMultipleReward(String code, String feedCode) {
        // Only "code" is put into a fresh object, so the catch is a formality of the JSONObject
        // API.
        JSONObject params = new JSONObject();
        try {
            params.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().request(ApiUrls.getV2BaseUrl(), "Charge/MultipleDo", params, new NetworkClient.NetworkCallback() {
            @Override
            public void onErrorResponse(String message) {
                finish();
            }

            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    finish();
                    return;
                }
                int status = response.optInt("status");
                JSONObject model = response.optJSONObject("model");
                int coin = model != null ? model.optInt("coin") : 0;
                // A reward is shown only when status is 0, a model is present and its coin is
                // positive. Any other response, like a network error, just closes the window.
                if (status == 0 && model != null && coin > 0) {
                    try {
                        JSONObject ext = response.optJSONObject("ext");
                        Activity activity = mWeakReference.get();
                        RewardAdInfo rewardAdInfo = new RewardAdInfo();
                        rewardAdInfo.setTitle("获得奖励");
                        rewardAdInfo.setRewardCountFromInt(coin);
                        rewardAdInfo.setAdCode(feedCode);
                        // The balance line comes from the response's "ext" object. If that object
                        // is missing, or has no int "coin", the exception is caught and the
                        // finally block still closes the window.
                        rewardAdInfo.setCoinDesc(String.format("%d≈%.2f元", ext.getInt("coin"), ext.optDouble("cash")));
                        rewardAdInfo.setNoCache(true);
                        RewardResultActivity.start(activity, rewardAdInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        finish();
                    }
                    return;
                }
                finish();
            }
        });
    }

    public final String getSimpleClassName() {
        String simpleName = getClass().getSimpleName();
        return simpleName;
    }

    /**
     * Runs AUTO_CHECK_IN_SLOT ms after a bind unless a button click or close removed it first.
     */
    private void autoCheckIn() {
        // The auto check-in runs only when check-in is possible; otherwise it just reports the "earn
        // more" event and does nothing else.
        if (isCanCheckIn()) {
            reportCheckInEvent(0, "红包签到点击");
            doCheckIn();
        } else {
            reportCheckInEvent(0, "赚取更多金币点击");
        }
    }

    /**
     * 更新下次签到的提示文本
     */
    public final void updateKeepText() {
        // The text only shows while check-in is closed. A remain of 0 means no claims are left
        // today; otherwise the next claim waits for the countdown.
        if (!isCanCheckIn()) {
            coinView.setVisibility(View.VISIBLE);
            if (mCheckInResult.getCheckinRemain() == 0) {
                coinView.setText("明日再来吧");
            } else {
                coinView.setText("距离下次签到：" + TimeFormatter.getInstance(getApplicationContext()).formatDuration(mCheckInResult.getCheckinCountdown()));
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Countdown values are in seconds. Example: 90 gives a 90000 ms timer that ticks
                // every second; when it ends, the countdown is set to 0 and the whole view is
                // rebound, so isCanCheckIn becomes true if claims remain.
                countDownTimer = new CountDownTimer(mCheckInResult.getCheckinCountdown() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // millisUntilFinished is cast to int before the division, so 89500 ms
                        // shows as 89 seconds.
                        coinView.setText("距离下次签到：" + TimeFormatter.getInstance(getApplicationContext()).formatDuration((int) millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        mCheckInResult.setCheckinCountdown(0);
                        bindCheckInView();
                    }
                }.start();
            }
        } else {
            coinView.setVisibility(View.GONE);
        }
    }

    public final void updateDayStates(int keepDays) {
        // True when no claims remain. In that case even the current streak day is shown as already
        // claimed rather than claimable.
        boolean ongoing = mCheckInResult.getCheckinRemain() == 0;
        // Only days up to the streak length are drawn, capped at the seven state views. Days past
        // the streak keep their layout defaults.
        int length = keepDays > dayStates.length ? dayStates.length : keepDays;
        for (int i = 0; i < length; i++) {
            int j = i + 1;
            boolean lastDay = j == 7;

            TextView dayState = dayStates[i];
            // Example: keepDays 3 with 2 remaining turns days 1 and 2 gray with "已领取", while day 3
            // gets the green state, the text "可领2次" and a looping Lottie animation.
            if (j == keepDays && !ongoing) {
                dayState.setBackgroundResource(lastDay ? R.drawable.ten_green_big : R.drawable.tian_green_bottom);
                dayState.setText("可领" + mCheckInResult.getCheckinRemain() + "次");
                //可领的状态 播放动画
                LottieAnimationView lottieAnimationView = lvs[i];
                lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationView.playAnimation();
                lottieAnimationView.setRepeatCount(-1);
            } else {
                ImageView dayBg = days[i];
                // Day 7 uses the large drawables and day 3 its own gray background; all other days
                // share the regular dark one.
                int bgResId = lastDay ? R.drawable.ten_gray :
                        (j == 3 ? R.drawable.five_gray : R.drawable.tian_dark);
                dayBg.setBackgroundResource(bgResId);
                dayState.setBackgroundResource(lastDay ? R.drawable.ten_gray_big : R.drawable.tian_gray_bottom);
                dayState.setText("已领取");
            }
        }
    }

    public final void updateDayViews(int keepDays) {
        if (mCheckInResult == null) {
            return;
        }
        updateCoins();
        updateDayStates(keepDays);
    }

    /**
     * Builds one fake winner line at random, shows it and schedules itself again, so the text
     * changes every 2 to 5 seconds until the handler is cleared.
     */
    public final void startRandomTextRotation() {
        //0-0.15 6元
        //0.15-0.2375  5.25
        //0.2375-0.325 4.12
        //0.325-0.4125 3.88
        //0.4125-0.6125 2.16
        //0.6125- 0.7 2.24
        //0.7-0.8 1.88
        //剩余的 1元
        Random random = new Random();
        String randomStr = "";
        for (int i = 0; i < 6; i++) {
            char item = (char) (Math.random() * 26 + 'a');
            randomStr += item;
        }
        // nextInt(899) gives 0 to 898, so the number always runs from 100 to 998 and has three
        // digits.
        int itemValue = 100 + random.nextInt(899);
        int i = random.nextInt(100);
        String price = "1";
        // i runs from 0 to 99, so the bands hold 16, 8, 9, 9, 20, 9 and 10 values, and 19 values
        // fall through to "1". Example: 40 passes the 32.5 check, fails the next ones and yields
        // "3.88".
        if (i <= 15) {
            price = "6";
        } else if (i <= 23.75) {
            price = "5.25";
        } else if (i <= 32.5) {
            price = "4.12";
        } else if (i <= 41.25) {
            price = "3.88";
        } else if (i <= 61.25) {
            price = "2.16";
        } else if (i <= 70) {
            price = "2.24";
        } else if (i <= 80) {
            price = "1.88";
        } else {
            price = "1";
        }


        String perfix = "趣友" + randomStr + itemValue + " 获得" + price + "元红包";
        SpannableStringBuilder builder = new SpannableStringBuilder(perfix);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFB821"));
        // The price always starts at char 14: two chars of prefix, six random letters, three
        // digits, then the three chars " 获得". Example: with "2.16" the gold color covers chars 14
        // to 17.
        int start = 14;
        int end = start + price.length();
        builder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        broastTv.setText(builder);

        //间隔时间
        interval = 2 + random.nextInt(4);//2-5s
        if (corutineTemp != null) {
            handler.removeCallbacks(corutineTemp);
        }
        // The runnable is kept in corutineTemp so the next call can remove it before posting.
        handler.postDelayed(corutineTemp = () -> startRandomTextRotation(), interval * 1000);
    }

    /**
     * Red-packet button click. When check-in is closed the button just closes the window;
     * otherwise the auto task is removed so check-in runs once.
     */
    private void onRedBtnClick(View v) {
        if (!isCanCheckIn()) {
            //点击红包后需要判断是否可以签到，可以签到才进行签到
            finish();
            return;
        }

        if (task != null) {
            handler.removeCallbacks(task);
        }
        // Here isCanCheckIn was already checked above and the data has not changed, so the
        // red-packet check-in branch is the one taken.
        if (isCanCheckIn()) {
            reportCheckInEvent(0, "红包签到点击");
            doCheckIn();
        } else {
            reportCheckInEvent(0, "赚取更多金币点击");
            finish();
        }

    }

    /**
     * 可否签到
     */
    public boolean isCanCheckIn() {
        // Null data counts as closed. Check-in needs both no countdown and at least one remaining
        // claim.
        return mCheckInResult != null && mCheckInResult.getCheckinCountdown() == 0
                && mCheckInResult.getCheckinRemain() > 0;
    }

    /**
     * 红包签到，2秒内只触发一次
     */
    public final void doCheckIn() {
        // Only the throttled result screen is limited to once per two seconds under its key; the
        // root view is hidden on every call.
        QfqFunctionUtil.throttle("doCheckInPacket", () -> showCheckInResult(), 2000L);
        if (rootView != null) {
            rootView.setVisibility(View.INVISIBLE);
        }
    }

    private void showCheckInResult() {

        // Reads the shared LiveData value directly rather than mCheckInResult. If that value is
        // null, nothing is shown, but the root view stays hidden.
        CheckinConfig result = UserCenterViewModel.getInstance().getCheckinLiveData().getValue();
        if (result == null) {
            return;
        }
        AdManager.showVideo(mWeakReference.get(), "checkin_RP_reward");
        // The rewarded red-packet video loads two seconds later on the shared handler, so closing
        // or destroying the window in that time cancels it.
        handler.postDelayed(() -> {
            showRedPacketRewardVideo();
        }, 2000);

        String money;
        int keepDay = result.getCheckinKeepDays();
        switch (keepDay) {
            // Streak days 3 and 7 show fixed cash caps instead of a coin amount.
            case 3:
                money = "最高5元";
                break;
            case 7:
                money = "最高15元";
                //第七天领取15元
                break;
            default:
                // The coin list is 0-based, so index keepDay - 1 is the claimable day's reward. For
                // example, keepDay 2 reads entry 1, the day-2 coin. A short list or a 0 value
                // falls back to "最高1元".
                int maxCoin = result.getCheckinCoinList() != null && keepDay > 0
                        && result.getCheckinCoinList().size() >= keepDay ? result.getCheckinCoinList().get(keepDay - 1) : 0;
                money = maxCoin > 0 ? String.format("最高%d金币" , maxCoin) : "最高1元";
                break;
        }

        // VideoRewardActivity receives the prize label as the "data" extra and is started without
        // a transition animation.
        Intent intent = new Intent(mWeakReference.get(), VideoRewardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("data", money);
        startActivity(intent);
    }

    private void showRedPacketRewardVideo() {
        Activity activity = mWeakReference.get();
        AdRequestOptions adRequestOptions = new AdRequestOptions();
        adRequestOptions.setSlotId("checkin_RP_reward");
        adRequestOptions.setMuted(false);
        AdDispatcher.loadRewardedVideo(activity, adRequestOptions, new RewardVideoCallback() {
            @Override
            public void onResponse(boolean isSuccess, String trackContent) {
                if (isSuccess) {
                    // The ad's tracking content becomes the adcode of the type-1 check-in request.
                    // A failed or unrewarded video closes the window with no check-in.
                    requestCheckInWithAd(trackContent);
                } else {
                    finish();
                }
            }

            @Override
            public void onVideoShow() {
                AdManager.showFeed(mWeakReference.get(), "checkin_multiple_feed");
            }

            @Override
            public void onVideoSkip() {
                // A skipped video attaches this callback to the shared ad listener helper.
                AdListenerUtils.attach(this);
            }
        });
    }

    /**
     * 播放翻倍激励视频，成功后领取翻倍奖励
     */
    public final void showCheckInRewardVideo(String code, String rewardCode, String feedCode) {
        // Doubling video. Only a successful view goes on to claim the multiple with the key taken
        // from the normal check-in response.
        Activity activity = mWeakReference.get();
        AdRequestOptions adRequestOptions = new AdRequestOptions();
        adRequestOptions.setSlotId(rewardCode);
        adRequestOptions.setMuted(false);
        AdDispatcher.loadRewardedVideo(activity, adRequestOptions, new RewardVideoCallback() {
            @Override
            public void onResponse(boolean isSuccess, String trackContent) {
                if (isSuccess) {
                    requestMultipleReward(code, feedCode);
                } else {
                    finish();
                }
            }

            @Override
            public void onVideoShow() {
                AdManager.showFeed(mWeakReference.get(), feedCode);
            }

            @Override
            public void onVideoSkip() {
                AdListenerUtils.attach(this);
            }
        });
    }

    private void onCloseClick(View view) {
        if (handler != null) {
            // Clears every pending runnable on the shared handler, including rotation, auto
            // check-in and the delayed video, before reporting and closing.
            handler.removeCallbacksAndMessages(null);
        }
        reportCheckInEvent(0, "关闭按钮点击");
        finish();
    }

    /**
     * Sends one "checkinWindows" event built from mCheckInResult, which must not be null. The
     * window type depends on the countdown alone, so a zero countdown with no claims left is still
     * reported as "可签到".
     */
    public final void reportCheckInEvent(int count, String event) {
        QfqStatistics qfqStatistics = QfqStatistics.create("checkinWindows")
                .params("checkin_times", mCheckInResult.getCheckinTimes())                    //当日签到次数
                .params("continuous_checkin_days", mCheckInResult.getCheckinKeepDays())       //连续签到天数
                .params("account_coins", UserCenterViewModel.getInstance().getCoinBalance())  //账户金币数量
                .params("windows_type", mCheckInResult.getCheckinCountdown() != 0 ? "不可签到" : "可签到");
        // The earned-coin field is added only for a non-zero count, and the event name only when
        // it is non-empty.
        if (count != 0) {
            qfqStatistics.params("checkin_goldearned_number", count);        //签到金币
        }
        if (!QfqStringUtil.isStringEmpty(event)) {
            qfqStatistics.params("checkin_event", event);
        }
        qfqStatistics.send();
    }

    public ImageButton ivClose;
    /**
     * Delay in milliseconds before an automatic check-in after each bind.
     */
    private static final int AUTO_CHECK_IN_SLOT = 5000;


    /**
     * The id must resolve to a TextView in the current layout, because the result is used without
     * a null check.
     */
    public final TextView setTextById(@IdRes int resourceId, CharSequence text) {
        TextView textView = findViewById(resourceId);
        textView.setText(text);
        return textView;
    }

    public final void updateCoins() {
        // Coin labels are filled only when the list has exactly seven entries. Indices 0, 1, 3, 4
        // and 5 fill days 1, 2, 4, 5 and 6, and the labels for days 3 and 7 are not set here.
        if (mCheckInResult.getCheckinCoinList() == null
                || mCheckInResult.getCheckinCoinList().size() != 7) {
            return;
        }
        setTextById(R.id.tv_day1_coin, String.valueOf(mCheckInResult.getCheckinCoinList().get(0)));
        setTextById(R.id.tv_day2_coin, String.valueOf(mCheckInResult.getCheckinCoinList().get(1)));
        setTextById(R.id.tv_day4_coin, String.valueOf(mCheckInResult.getCheckinCoinList().get(3)));
        setTextById(R.id.tv_day5_coin, String.valueOf(mCheckInResult.getCheckinCoinList().get(4)));
        setTextById(R.id.tv_day6_coin, String.valueOf(mCheckInResult.getCheckinCoinList().get(5)));
    }

    /**
     * Must run after setContentView, because every later update reads these fields without null
     * checks.
     */
    public final void initViews() {
        broastTv = findViewById(R.id.broastTv);
        //显示广播播报

        ivClose = findViewById(R.id.iv_close);

        days = new ImageView[]{
                findViewById(R.id.iv_day1_bg),
                findViewById(R.id.iv_day2_bg),
                findViewById(R.id.iv_day3_bg),
                findViewById(R.id.iv_day4_bg),
                findViewById(R.id.iv_day5_bg),
                findViewById(R.id.iv_day6_bg),
                findViewById(R.id.iv_day7_bg)
        };

        lvs = new LottieAnimationView[]{
                findViewById(R.id.lv_day1),
                findViewById(R.id.lv_day2),
                findViewById(R.id.lv_day3),
                findViewById(R.id.lv_day4),
                findViewById(R.id.lv_day5),
                findViewById(R.id.lv_day6),
                findViewById(R.id.lv_day7)
        };

        dayStates = new TextView[]{
                findViewById(R.id.tv_day1_state),
                findViewById(R.id.tv_day2_state),
                findViewById(R.id.tv_day3_state),
                findViewById(R.id.tv_day4_state),
                findViewById(R.id.tv_day5_state),
                findViewById(R.id.tv_day6_state),
                findViewById(R.id.tv_day7_state),
        };

        //签到的剩余文案显示
        coinView = findViewById(R.id.tv_check_in_info);
        coinView.setVisibility(View.GONE);
        //右上角的红包按钮
        btnRedPacket = findViewById(R.id.btn_red_packet);
        //下方的普通按钮
        btnNormal = findViewById(R.id.btn_normal);
        container = findViewById(R.id.ad_container);

        //根布局
        rootView = findViewById(R.id.ll_parent);
    }

    /**
     * 缩放动画
     */
    public static void animScaleIn(View targetView) {
        // Scales between 1.0 and 1.1 around the view center, reversing every 500 ms with no end.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(-1);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.9f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        // This repeat count replaces the earlier one, so the fade between 1.0 and 0.9 also repeats
        // with no end.
        alphaAnimation.setRepeatCount(-1);
        alphaAnimation.setFillAfter(true);
        // The set shares one interpolator across both animations, and it is not started when the
        // view is null.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);

        if (targetView != null) {
            targetView.startAnimation(set);
        }
    }

    /**
     * Records a show of the "checkin_feed" slot for any activity, without needing an instance of
     * this window.
     */
    public static void reportCheckInFeed(Activity activity) {
        AdManager.showFeed(activity, "checkin_feed");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //设置透明状态栏
        StatusBarUtil.setStatusBarColor(this, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_3);

        // Ad and result callbacks reach the activity through this reference rather than holding it
        // directly.
        mWeakReference = new WeakReference<>(this);

        initViews();
        //轮播随机获奖文案
        startRandomTextRotation();
        Intent intent = getIntent();
        if (intent != null) {
            // The extra defaults to the current field value, which is false, so a missing extra
            // makes the window ask for fresh data.
            hasData = intent.getBooleanExtra("isLatestData", hasData);
        }

        if (!hasData) {
            //发起签到请求
            UserCenterViewModel.getInstance().checkinForResult(null, 0);
        }
        // Observing with the activity as lifecycle owner delivers values only while it is active
        // and detaches the observer on destroy.
        UserCenterViewModel.getInstance().getCheckinLiveData().observe(this, this::onCheckInfoChanged);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放资源的过程
        if (handler != null) {
            // Cancels all pending runnables so none of them can touch views or start ads after
            // destroy.
            handler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition for every path that closes
        // this window.
        overridePendingTransition(0, 0);
    }
}
