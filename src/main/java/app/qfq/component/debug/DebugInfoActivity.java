/*
 * A debug screen that shows little until the right password is entered. When the MD5 of the typed
 * text matches a fixed digest, showAppInfo fills a text view with runtime identifiers and five
 * JSON lists: template and ad data are shown at once, while the splash, pull-up and withdraw
 * configs arrive through callbacks. Tapping the summary or a list value copies that text to the
 * clipboard. Separately, seven quick taps on a toggle view clear the WeChat login prefs and set a
 * one-time flag. onCreate binds only the password button and the toggle, so the info views stay
 * empty until the check passes.
 */
package app.qfq.component.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.home.config.DrAppJsonConfig;
import app.home.config.PullUpAppConfig2;
import app.splash.config.SplashConfigManager;
import app.ads.util.ToastUtils2;

import app.qfq.component.R;
import app.qfq.component.debug.jsonview.widget.ValueClickEvent;
import app.qfq.component.debug.jsonview.InfoListView;
import com.obnelia.app.login.LoginManager;

import com.blankj.utilcode.util.EncryptUtils;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.tencent.mmkv.MMKV;

import app.adsdk.init.AdSdkManager;
import ad.core.service.AppOpenChecker;
import sdk.core.base.common.runtime.RuntimeInfo;

import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;
import app.ads.util.AppUtils;

public class DebugInfoActivity extends AppCompatActivity {
    /**
     * Time in ms of the previous toggle tap. It starts at 0, so the first tap always begins a new
     * sequence.
     */
    public long lastTapTime;
    /**
     * Number of taps in the current quick sequence on the toggle view.
     */
    public int tapCount;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context, start
     * this screen. A null context does nothing.
     */
    public static void launch(Context context) {
        if (context == null) {
            logMark();
            return;
        }
        Intent intent = new Intent(context, DebugInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        logMark();
    }

    /**
     * Hashes the typed text to hex MD5 and compares it, ignoring case, with the stored digest. On
     * a match, it shows the info once and hides the input and button so they can't be submitted
     * again. A mismatch changes nothing and shows no message.
     */
    private void checkPassword() {
        String text = ((EditText) findViewById(R.id.edit_pwd)).getText().toString();
        logMark();
        if ("c090b0e779f0417e502cc371a392489a".equalsIgnoreCase(EncryptUtils.encryptMD5ToString(text))) {
            showAppInfo();
            findViewById(R.id.edit_pwd).setVisibility(View.GONE);
            findViewById(R.id.btn_positive).setVisibility(View.GONE);
        }
        logMark();
    }

    /**
     * Copies only the right-hand value of the clicked list entry, not its key.
     */
    private void onRightTextClick(ValueClickEvent event) {
        copyToClipboard(event.getRightText());
    }

    /**
     * Copies the whole multi-line summary at once.
     */
    private void onInfoClick(TextView tv, View view) {
        CharSequence text = tv.getText();
        copyToClipboard(text);
    }

    /**
     * A tap within 800 ms of the previous one extends the sequence; a longer gap restarts it at 1.
     * Example: taps at 0, 500, 1000, 1500, 2000, 2500 and 3000 ms give counts 1 to 7, so the
     * seventh clears the prefs and resets the count to 0. lastTapTime is updated on every tap, so
     * each gap is measured from the tap just before.
     */
    private void onWechatToggleClick(View view) {
        if (System.currentTimeMillis() - lastTapTime > 800) {
            logMark();
            tapCount = 1;
        } else {
            if (++tapCount == 7) {
                logMark();
                tapCount = 0;
                LoginManager.getInstance().clearWeChatPrefs(getApplicationContext());
                // The flag is written after the WeChat prefs are cleared, so it survives the
                // clear.
                QfqPreferencesUtil.putBoolean(getApplicationContext(), "login_with_wx_once", true);
                logMark();
                // The toast asks the user to reopen the app, so the change is only picked up after
                // a restart.
                ToastUtils2.showShort(getApplicationContext(), "请重新打开APP");
            }
        }
        lastTapTime = System.currentTimeMillis();
        logMark();
    }

    /**
     * Builds one plain-text summary, then fills five JSON lists. Empty strings or null configs
     * leave a list blank. Click listeners are bound in every case, and for callback-fed lists they
     * are bound before the data arrives.
     */
    public final void showAppInfo() {
        TextView tvAppInfo = findViewById(R.id.tv_app_info);
        StringBuilder sb = new StringBuilder();
        logMark();
        sb.append("应用信息:");
        sb.append("\n");
        sb.append("appId: ");
        sb.append(RuntimeInfo.getAppId());
        sb.append("\n");
        sb.append("packageName: ");
        sb.append(getPackageName());
        sb.append("\n");

        logMark();
        sb.append("channelId: ");
        sb.append(LoginManager.getInstance().getConfig().getChannelId());
        sb.append("\n");
        sb.append("umengChannel: ");
        sb.append(AppUtils.getMetaData(getApplicationContext(), "UMENG_CHANNEL"));
        sb.append("\n");
        sb.append("memberId: ");
        sb.append(RuntimeInfo.getMemberId());
        sb.append("\n");
        sb.append("token: ");
        sb.append(RuntimeInfo.getToken());
        sb.append("\n");
        logMark();

        sb.append("sdkVersion: ");
        sb.append(RuntimeInfo.getSdkVersion());
        sb.append("\n");
        sb.append("componentVersion: ");
        // The component version shown here is a fixed identifier plus a fixed version, not a value
        // read at runtime.
        sb.append("renmenix.yphjguy5.helbf8");
        sb.append("-");
        sb.append("5.5.5");
        sb.append("\n");
        sb.append("ExAdVersion: ");
        sb.append(getEvValue());
        sb.append("\n");
        sb.append("hasDaemon: ");
        sb.append(hasDaemon());
        sb.append("\n");

        logMark();
        sb.append("oaid: ");
        sb.append(AdSdkManager.getInstance().getOaid());
        sb.append("\n");

        sb.append("_gmMediationAdSdk: ");
        // The last entry has no trailing newline.
        sb.append(GMMediationAdSdk.getSdkVersion());

        tvAppInfo.setText(sb);
        bindInfoClick(tvAppInfo);

        InfoListView rvTemplate = findViewById(R.id.rv_template_info);
        rvTemplate.setTextSize(16f);
        logMark();
        // The template config object is serialized to JSON before display; an empty result leaves
        // the list unfilled.
        String data = QfqStringUtil.toJson(AppOpenChecker.getInstance().getTemplateConfig());
        if (!TextUtils.isEmpty(data)) {
            rvTemplate.showJson(data);
        }
        logMark();
        bindValueClick(rvTemplate);

        InfoListView rvAd = findViewById(R.id.rv_ad_info);
        rvAd.setTextSize(16f);
        String adString = RuntimeInfo.getAdConfig();
        if (!TextUtils.isEmpty(adString)) {
            logMark();
            rvAd.showJson(adString);
        }
        bindValueClick(rvAd);

        InfoListView rvFunction = findViewById(R.id.rv_function_info);
        rvFunction.setTextSize(16f);
        // The splash config is delivered to this callback, which fills the list whenever it runs.
        // The listener binding below runs straight away.
        SplashConfigManager.requestConfig(config -> {
            String data1 = QfqStringUtil.toJson(config);
            logMark();
            if (!TextUtils.isEmpty(data1)) {
                rvFunction.showJson(data1);
            }
        });
        logMark();
        bindValueClick(rvFunction);

        InfoListView rvFunction2 = findViewById(R.id.rv_function_info2);
        logMark();
        rvFunction2.setTextSize(16f);
        // Pull-up and withdraw configs are passed as objects to showJsonObject rather than
        // serialized first.
        PullUpAppConfig2.getInstance().load(config -> {
            if (config != null) {
                rvFunction2.showJsonObject(config);
            }
            logMark();
        });
        logMark();
        bindValueClick(rvFunction2);

        InfoListView rvWithdraw = findViewById(R.id.rv_withdraw_info);
        rvWithdraw.setTextSize(16f);
        logMark();
        DrAppJsonConfig.getInstance().load(config -> {
            if (config != null) {
                rvWithdraw.showJsonObject(config);
            }
            logMark();
        });
        bindValueClick(rvWithdraw);
        logMark();
    }

    public final void bindInfoClick(TextView tvAppInfo) {
        tvAppInfo.setOnClickListener(view -> onInfoClick(tvAppInfo, view));
        logMark();
    }

    public final void bindValueClick(InfoListView rvFunction2) {
        rvFunction2.setOnValueClickListener(event -> onRightTextClick(event));
        logMark();
    }

    public final void bindWechatToggle() {
        findViewById(R.id.toogle_wechat_tv).setOnClickListener(view -> onWechatToggleClick(view));
        logMark();
    }

    /**
     * The clip has a null label. If the clipboard service is unavailable, nothing is copied and no
     * toast appears.
     */
    public final void copyToClipboard(CharSequence text) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        logMark();
        if (clipboardManager != null) {
            ClipData clipData = ClipData.newPlainText(null, text);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        }
        logMark();
    }

    /**
     * Reads key "ev" from the default MMKV instance. A missing value comes back as null and is
     * appended as the text "null".
     */
    public final String getEvValue() {
        MMKV mmkv = MMKV.defaultMMKV();
        String ev = mmkv.decodeString("ev");
        return ev;
    }

    /**
     * Returns true only if a class with this name can be loaded. Any exception, including
     * ClassNotFoundException, gives false.
     */
    public final boolean hasDaemon() {
        try {
            Class.forName("androidx.tool.kit.cp");
            logMark();
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logMark();
        setContentView(R.layout.activity_qfq_test);
        // Only the password button and the WeChat toggle are wired here. All info display waits
        // for a successful password check.
        QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_positive), this::checkPassword);
        logMark();
        bindWechatToggle();
    }

    public static int logMark() {
        return 1950344988;
    }
}
