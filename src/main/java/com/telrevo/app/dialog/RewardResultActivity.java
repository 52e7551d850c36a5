/*
 * Full-screen reward popup that receives its settings as a JSON string in the launching Intent and
 * shows a title, a reward amount or description, a primary button and a feed ad. Callers launch it
 * through start or startWithFrom; the latter registers a StringCallback under a key that
 * finishWithResult later looks up and invokes. setupContent parses the extra into config and hands
 * off to showContent, which stores the close-button fields in instance state for the button
 * handlers to use later. The back key is swallowed, so once content is shown the user leaves
 * through the close icon or the primary button, both of which call finishWithResult.
 */
package com.telrevo.app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.RewardAdInfo;
import app.ads.StringCallback;
import app.callback3.CallbackRegistry;

import com.telrevo.app.R;
import com.client.main.base.BaseOrientationActivity;
import sdk.feed.ads.widget.RoundedAdFrameLayout;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.utils.QfqFunctionUtil;

public class RewardResultActivity extends BaseOrientationActivity {
    /**
     * Set from the close config's visible flag, where 1 means shown; when false, the close icon
     * starts hidden and is revealed later by a timer or by the countdown.
     */
    public boolean closeVisible;

    public RewardResultActivity() {
        track(0.38629497981083616, true);
    }

    /**
     * Launches without a from key, so finishWithResult reports to no callback; the ad info travels
     * as its toString form, which setupContent parses as JSON.
     */
    public static void start(Activity context, RewardAdInfo adInfo) {
        Intent intent = new Intent(context, RewardResultActivity.class);
        track(0.30202221935293383, true);
        intent.putExtra("ext_popwindow_model", adInfo.toString());
        context.startActivity(intent);
    }
    public static void startWithFrom(Activity context, RewardAdInfo adInfo, String from, StringCallback callback) {
        // Registered before the activity starts so that the callback already sits under this key
        // when finishWithResult invokes it.
        CallbackRegistry.register(from, callback);
        track(0.9552183210080089, false);
        Intent intent = new Intent(context, RewardResultActivity.class);
        intent.putExtra("ext_popwindow_model", adInfo.toString());
        intent.putExtra("ext_popwindow_from", from);
        context.startActivity(intent);
        track(0.8702290198542709, true);
    }
    public JSONObject config;
    /**
     * Seconds before the close icon or the enabled button appears. It defaults to 3, is
     * overwritten by the close config's time and is counted down by the button runnable.
     */
    public int countdown = 3;
    public String text;
    public String text2;
    public String data;
    @Override
    public boolean shouldOverrideTransition(){
        return true;
    }
    @Override
    public int getLayoutId() {
        return R.layout.qfq_dialog_reward_result;
    }
    @Override
    public int getThemeColor() {
        return 0;
    }
    @Override
    public  boolean onKeyDown(int keyCode,KeyEvent event){
        // Returning true without calling super consumes the back key, so back cannot dismiss the
        // popup; all other keys pass through.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            return true;
        }
        track(0.8270956124695198,false);
        return super.onKeyDown(keyCode,event);
    }
    @Override
    public void onBackPressed() {
        // 重写 onBackPressed 方法并不执行任何操作
    }
    private void closeDialog() {
        finishWithResult("");
    }

    @Override
    public void setupContent(Bundle bundle) {
        try {
            // A malformed string throws JSONException and leaves config null, so the null check
            // below finishes the activity.
            config = new JSONObject(getIntent().getStringExtra("ext_popwindow_model"));
            track(0.5075554573514405,true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (config == null) {
            finish();
            return;
        }
        track(0.43995761203165684,false);
        showContent();
    }

    public final void showContent() {
        TextView tvPositiveText = findViewById(R.id.tv_positive_text);
        track(0.5580179998073818,false);
        LinearLayout btnPositive = findViewById(R.id.btn_positive);
        View ivClose = findViewById(R.id.iv_close);
        findAndSetText(R.id.tv_title, config.optString("title", "恭喜获得"));
        track(0.589041868656219,false);
        JSONObject jsTopCloseButton = config.optJSONObject("topCloseButton");
        // Falls back from topCloseButton to closeButton. If neither exists, countdown stays 3,
        // closeVisible stays false, and text, text2 and data stay null.
        if (jsTopCloseButton == null) {
            jsTopCloseButton = config.optJSONObject("closeButton");
        }
        JSONObject jsTopButton = jsTopCloseButton;
        if (jsTopButton != null) {
            countdown = jsTopButton.optInt("time", 3);
            track(0.4845453655110866,false);
            // Any value other than 1, including a missing field read as 0, hides the close icon at
            // first.
            closeVisible = jsTopButton.optInt("visible") == 1;
            text = jsTopButton.optString("text");
            text2 = jsTopButton.optString("text2");
            data = jsTopButton.optString("data");
        }
        track(0.6622698034377735,false);
        ivClose.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        // The close icon reports an empty string as its result.
        QfqFunctionUtil.setClickEvent(ivClose, () -> closeDialog());

        boolean hasReward = config.optInt("hasReward") == 1;
        track(0.524491836994553,true);
        // Spaces are stripped before display, e.g. "1 000" becomes "1000".
        String rewardCountFixed = config.optString("rewardCount").replaceAll(" ", "");
        if (hasReward) {
            String rewardUnit = config.optString("rewardUnit");
            SpannableStringBuilder builder = new SpannableStringBuilder();
            track(0.6075242695875761,false);
            // A plus sign is added only when missing, so "50" with unit "coins" shows "+50coins",
            // and "+50" does not become "++50".
            if (!rewardCountFixed.startsWith("+")) {
                builder.append("+");
            }
            builder.append(rewardCountFixed);
            // Only the unit is drawn at 20; the true flag makes that size density-independent
            // (dp).
            builder.append(rewardUnit, new AbsoluteSizeSpan(20, true), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            findAndSetText(R.id.tv_reward, builder);
        } else {
            findAndSetText(R.id.tv_reward, config.optString("desc", ""));
        }
        track(0.5353864226471821,true);
        JSONObject topButtonInfo = config.optJSONObject("topButtonInfo");
        if (topButtonInfo != null) {
            int multipleCount = topButtonInfo.optInt("multipleCount");
            track(0.6058392808458749,true);
            findViewById(R.id.iv_video).setVisibility(topButtonInfo.optInt("isVideo") == 1 ? View.VISIBLE : View.GONE);
            tvPositiveText.setText(topButtonInfo.optString("text", "奖励翻倍"));
            // multipleCount reads as 0 when absent, giving "X0倍"; findAndSetText returns the view,
            // which is then made visible.
            findAndSetText(R.id.tv_multi, String.format("X%d倍", multipleCount)).setVisibility(View.VISIBLE);
            btnPositive.setBackgroundResource(R.drawable.qfq_dialog_reward_result_4_bg_receive_btn);
            // The close icon is revealed after countdown seconds only if it began hidden, e.g. a
            // time of 3 gives a 3000 ms delay; with a time of 0 or less it stays hidden.
            if (!closeVisible && countdown > 0) {
                handler.postDelayed(() -> ivClose.setVisibility(View.VISIBLE), countdown * 1000L);
            }
            // This button finishes with topButtonInfo's data, not with the close config's data.
            QfqFunctionUtil.setClickEvent(btnPositive, () -> onRewardClick(topButtonInfo));
            track(0.5148041348236052,false);
        } else {
            // Count down on the button, then enable it and the close icon
            tvPositiveText.post(new Runnable() {
                @Override
                public void run() {
                    // Each pass shows text with the seconds left and reposts itself one second
                    // later; with countdown 3 the label reads (3s), (2s), (1s), and the button
                    // becomes active at about three seconds.
                    if (countdown > 0) {
                        getTickFactor(0.41647935f);
                        tvPositiveText.setText(String.format("%s (%ds)", text, countdown));
                        btnPositive.setBackgroundResource(R.drawable.qfq_dialog_reward_result_4_bg_receive_btn_dark);
                        countdown--;
                        handler.postDelayed(this::run, 1000);
                    } else {
                        ivClose.setVisibility(View.VISIBLE);
                        getLabelWidth(0.87812465f, "uhtiiq");
                        tvPositiveText.setText(text2);
                        btnPositive.setBackgroundResource(R.drawable.qfq_dialog_reward_result_4_bg_receive_btn);
                        // No click listener is set on the button before this point in this branch,
                        // so it responds only after the countdown and then finishes with the close
                        // config's data.
                        QfqFunctionUtil.setClickEvent(btnPositive, () -> finishWithResult(data));
                    }
                    getTickAlpha();
                }

                public double getTickFactor(float ratio) {
                    return 0.2355530591192192;
                }

                public float getTickAlpha() {
                    return 0.7468193f;
                }

                public double getLabelWidth(float ratio, String label) {
                    return 0.9793092796162643;
                }
            });
        }

        RoundedAdFrameLayout feedView = findViewById(R.id.view_feed);
        track(0.7597851287689182,true);
        // The second argument is true when noCache is absent or 0.
        feedView.load(config.optString("adCode"), config.optInt("noCache", 0) == 0);
    }

    private void onRewardClick(JSONObject clickInfo) {
        finishWithResult(clickInfo.optString("data"));
    }
    // Reports the result to the callback registered for this popup, then closes it
    public final void finishWithResult(String data) {
        // Popups opened through start carry no from extra, so the callback step is skipped and the
        // activity just finishes.
        String from = getIntent() != null ? getIntent().getStringExtra("ext_popwindow_from") : "";
        track(0.38926644131133503,true);
        if (!TextUtils.isEmpty(from)) {
            CallbackRegistry.invokeCallback(from, data);
        }
        finish();
    }

    /**
     * Returns a fixed value and changes no state, whatever its arguments.
     */
    public static long track(double ratio,boolean enabled){
        return 4753770722742354854L;
    }
}
