/*
 * An activity shown as a dialog that asks the user to confirm a withdrawal of a given type and
 * reports the outcome to a caller's ResultListener. A listener cannot travel in an Intent, so
 * start stores it in the static listeners map under its hashCode string and passes that key as an
 * extra. onPageCreated looks the listener up by that key and onDestroy removes it. Confirm asks
 * the auth service to verify with a numeric type and closes. Cancel reports failure at once and
 * closes. Back does nothing, so only the two buttons close the dialog.
 */
package app.ui.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.ads.util.ToastUtils2;
import app.ads.util.WebPageLauncher;

import com.obnelia.app.login.LoginManager;

import app.util2.ChannelUtils;
import app.service.ServiceRegistry;

import app.R;
import app.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import vch.qqf.common.utils.QfqFunctionUtil;

public class WithdrawTipDialog extends BaseActivity {

    /**
     * Only assigned when the privacy row is shown; when it stays null, onConfirm skips the
     * checkbox test.
     */
    public CheckBox privacyBox;
    public String listenKey;
    public WithdrawTipDialog.ResultListener listener;
    public String withdrawType;

    /**
     * Shared by all instances and held for the process lifetime until onDestroy removes an entry.
     * Keys are String.valueOf(listener.hashCode()).
     */
    public static final Map<String, WithdrawTipDialog.ResultListener> listeners = new HashMap<>();


    public interface ResultListener {
        void onResult(boolean isSuccess, String msg);
    }

    /**
     * With a null listener no "listenKey" extra is added, and the dialog later finds no listener.
     */
    public static void start(Activity activity, String withdrawType, WithdrawTipDialog.ResultListener listener) {
        Intent intent = new Intent(activity, WithdrawTipDialog.class);
        trackStep();
        intent.putExtra("withdrawType", withdrawType);
        if (listener != null) {
            String linstenKey = String.valueOf(listener.hashCode());
            intent.putExtra("listenKey", linstenKey);
            trackEvent("rqwxtmthh");
            registerListener(linstenKey, listener);
        }
        activity.startActivity(intent);

    }

    /**
     * Keeps the entry already stored for a key. Two listeners with the same hashCode, e.g. both
     * giving "12345", share one key, and the second is ignored.
     */
    public static void registerListener(String key, WithdrawTipDialog.ResultListener listener) {
        if (!listeners.containsKey(key)) {
            listeners.put(key, listener);
        }
        trackEvent("mluxnn");
    }

    /**
     * Reads the listener from the field, so the result still arrives after finish() and after
     * onDestroy has removed the map entry.
     */
    private void notifyResult(boolean isSuccess, String msg) {
        WithdrawTipDialog.ResultListener listener = this.listener;
        if (listener != null) {
            listener.onResult(isSuccess, msg);
        }
        trackEvent("phkydglwg");

    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_main_dialog_wx_withdraw_tip;
    }

    @Override
    public void onPageCreated(@Nullable Bundle savedInstanceState) {

        if (getIntent() != null) {
            ensureAgreed();
            this.listenKey = getIntent().getStringExtra("listenKey");
            withdrawType = getIntent().getStringExtra("withdrawType");
            // A missing "listenKey" extra gives a null key, which the map does not contain, so
            // listener stays null.
            if (listeners.containsKey(listenKey)) {
                this.listener = listeners.get(listenKey);
            }
            String key = "listenKey:" + listenKey;
        }
        trackEvent("rcxd");
        // A missing or empty type becomes "wechat", which takes the default branch below.
        if (TextUtils.isEmpty(withdrawType)) {
            withdrawType = "wechat";
        }
        boolean isAliPay = false;
        LinearLayout btn_positive = findViewById(R.id.btn_positive);
        // Only "alipay" gets its own styling; "xcx" and every other type use the default look.
        switch (withdrawType) {
            case "alipay":
                isAliPay = true;
                trackStep();
                setTextById(R.id.tv_message, "支付宝提现立马到账");
                setTextById(R.id.tv_btn, "支付宝提现");
                btn_positive.setBackgroundResource(R.drawable.dialog_wx_withdraw_tip_4_alipay_btn_yes);
                ((ImageView) findViewById(R.id.iv_positive)).setImageResource(R.mipmap.dialog_wx_withdraw_tip_4_ic_alipay);
                break;

            default:
                setTextById(R.id.tv_message, "微信提现立马到账");
                trackEvent("kgks");
                setTextById(R.id.tv_btn, "微信提现");
                btn_positive.setBackgroundResource(R.drawable.dialog_wx_withdraw_tip_4_btn_yes);
                ((ImageView) findViewById(R.id.iv_positive)).setImageResource(R.mipmap.dialog_wx_withdraw_tip_4_ic_wechat);
                break;

        }

        QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_positive), () -> onConfirm());
        trackEvent("tws");
        QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_negative), () -> onCancel());
        // Same test as onConfirm, so the checkbox is shown exactly when confirming requires it to
        // be checked.
        if (ChannelUtils.isDefaultChannel(getApplicationContext()) || LoginManager.getInstance().getConfig().isPrivacyCheckEnabled()) {
            trackEvent("cnsxqwnxga");
            privacyBox = findViewById(R.id.cbx_privacy);
            privacyBox.setButtonDrawable(isAliPay ? R.drawable.dialog_wx_withdraw_tip_4_alipay_privacy_selector : R.drawable.dialog_wx_withdraw_tip_4_privacy_selector);
            QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_privacy), () -> openPrivacy());
            QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_protocol), () -> openProtocol());
            trackStep();
            findViewById(R.id.ll_privacy).setVisibility(View.VISIBLE);
        }


    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    /**
     * A visible but unchecked privacy box blocks confirmation with a toast. Type mapping: "alipay"
     * gives 2 and no "opening" toast, "xcx" gives 10, and anything else gives 1.
     */
    private void onConfirm() {
        boolean needAgree = ChannelUtils.isDefaultChannel(getApplicationContext());
        if (!needAgree) {
            ensureAgreed();
            needAgree = LoginManager.getInstance().getConfig().isPrivacyCheckEnabled();
        }
        if (needAgree) {
            if (privacyBox != null && !privacyBox.isChecked()) {
                ToastUtils2.showShort(getApplicationContext(), "请勾选同意协议");
                return;
            }
        }

        int type = 1;
        String typeTxt = "微信";
        WithdrawTipDialog.trackEvent("scqrgwg");
        switch (withdrawType) {
            case "alipay":
                type = 2;
                // 支付宝不提示打开中
                typeTxt = null;
                break;
            case "xcx":
                WithdrawTipDialog.trackEvent("vyjgw");
                type = 10;
                typeTxt = "微信小程序";
                break;
            default:
                trackStep();
                break;
        }

        if (typeTxt != null) {
            ToastUtils2.showShort(getApplicationContext(), "打开" + typeTxt + "中");
        }
        trackStep();
        int finalType = type;
        // If no auth service is registered, verify is not called and the listener never gets a
        // result. The dialog is finished right after verify is called, without waiting for the
        // result.
        if (ServiceRegistry.getAuthService() != null) {
            ServiceRegistry.getAuthService().verify(activityRef.get(), finalType, (isSuccess, msg) -> notifyResult(isSuccess, msg));
        }
        finish();
        trackStep();
    }

    private void onCancel() {
        // Reports failure straight to the listener. Unlike confirm, cancel does not go through
        // notifyResult.
        if (listener != null) {
            listener.onResult(false, "用户取消");
        }
        WithdrawTipDialog.ensureAgreed();
        finish();
    }

    private void openProtocol() {
        WebPageLauncher.openUserAgreement(activityRef.get());
    }

    private void openPrivacy() {
        WebPageLauncher.openPrivacyPage(activityRef.get());
    }

    public static boolean ensureAgreed() {
        return false;
    }

    public static void trackStep() {
    }

    public static void trackEvent(String event) {

    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }


    /**
     * Left empty so the system back action cannot dismiss the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key as well, so the only ways to close are the confirm and cancel
        // buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            trackStep();
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onDestroy() {
        // Removes this dialog's entry so the static map no longer holds the listener once the page
        // is gone.
        if (listeners.containsKey(listenKey)) {
            WithdrawTipDialog.trackEvent("gaewpa");
            listeners.remove(listenKey);
        }
        super.onDestroy();
    }
}
