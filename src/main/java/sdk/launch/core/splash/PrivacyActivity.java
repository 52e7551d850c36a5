/*
 * Shows a full-screen privacy consent screen and records acceptance in a preferences flag. Callers
 * use showIfNeeded or startForDisagree, which start it for a result with request code 70. onCreate
 * builds either the first consent layout or, when the SHOW_DISAGREE extra is set, the second
 * "disagree" layout; the first layout's reject button can switch to the second in place. Every
 * exit goes through finishWithResult, which sets HAS_SHOW_PRIVACY and notifies QfqBaseInitializer
 * only on RESULT_OK. The back key is swallowed, so the buttons are the only way out.
 */
package sdk.launch.core.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.ads.util.ActivityUtil;
import app.ads.util.StatusBarUtil;
import app.ads.util.ToastUtils2;
import app.ads.util.WebPageLauncher;

import app.client.main.R;
import com.obnelia.app.login.LoginManager;

import vch.qqf.common.QfqBaseInitializer;
import vch.qqf.common.utils.QfqPreferencesUtil;

/**
 * 隐私政策弹窗 Activity
 */
public class PrivacyActivity extends FragmentActivity {

    /**
     * These views are looked up in onCreate from the first layout and keep pointing there;
     * showDisagreeLayout uses same-named locals for the second layout's views instead.
     */
    public ImageView headerImage;
    public TextView titleView;
    public TextView contentView;
    public TextView positiveView;
    public TextView negativeView;
    public CheckBox privacyCheckBox;
    /**
     * Read once in onCreate from the LoginManager config; when true, both accept buttons require
     * the visible agreement checkbox to be ticked.
     */
    public boolean mustAgree;

    /**
     * 重置隐私标记
     */
    public static void resetPrivacyFlag(Context context) {
        // Writing false makes isPrivacyAccepted fail again, so the next showIfNeeded call opens
        // this screen.
        QfqPreferencesUtil.putBoolean(context, "HAS_SHOW_PRIVACY", false);
    }

    /**
     * The SHOW_DISAGREE extra makes onCreate skip the first layout and build the disagree layout
     * directly.
     */
    public static void startForDisagree(Activity activity) {
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("SHOW_DISAGREE", true);
        ActivityUtil.startActivityForResult(activity, PrivacyActivity.class, mBundle, 70);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 检查隐私是否已同意，未同意则弹出弹窗
     *
     * @return true 表示已同意（无需弹窗），false 表示未同意（弹窗已触发）或 activity 为空
     */
    public static boolean showIfNeeded(Activity activity) {
        // A null activity also returns false, so callers cannot tell it apart from "screen
        // launched".
        if (activity == null) return false;
        // Acceptance is read through the application context, matching the context
        // finishWithResult writes with.
        if (isPrivacyAccepted(activity.getApplicationContext())) {
            return true;
        }
        // 未同意，启动隐私弹窗
        ActivityUtil.startActivityForResult(activity, PrivacyActivity.class, 70);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return false;// 未同意，弹窗已触发
    }
    public static boolean isPrivacyAccepted(Context context) {
        return QfqPreferencesUtil.getBoolean(context, "HAS_SHOW_PRIVACY");
    }

    /**
     * Accept button of the first layout; the checkbox gate applies only when mustAgree is set,
     * otherwise it accepts at once.
     */
    private void onPositiveClick(View v) {
        if (mustAgree) {
            if (privacyCheckBox.isChecked()) {
                finishWithResult(Activity.RESULT_OK);
            } else {
                ToastUtils2.showShort(getApplicationContext(), "请勾选同意协议");
            }
        } else {
            finishWithResult(Activity.RESULT_OK);
        }
    }

    /**
     * Reject on the first layout does not finish with RESULT_CANCELED; checkMustAgree either swaps
     * to the disagree layout or finishes with RESULT_OK.
     */
    private void onNegativeClick(View v) {
        checkMustAgree();
    }

    /**
     * The only path that returns RESULT_CANCELED, leaving the acceptance flag untouched.
     */
    private void onExitClick(View v) {
        finishWithResult(Activity.RESULT_CANCELED);
    }

    /**
     * Same gate as onPositiveClick, but it reads the checkbox it is given, which on the disagree
     * layout is cb_privacy2 rather than the privacyCheckBox field.
     */
    private void onConfirmBoxClick(CheckBox cb, View v) {
        if (mustAgree) {
            if (cb.isChecked()) {
                finishWithResult(Activity.RESULT_OK);
            } else {
                ToastUtils2.showShort(getApplicationContext(), "请勾选同意协议");
            }
        } else {
            finishWithResult(Activity.RESULT_OK);
        }
    }

    /**
     * The link ranges are fixed offsets into the privacy_content string: characters 6 to 10 open
     * the privacy page and 11 to the end open the user agreement, so the string must be at least
     * 11 characters long or setSpan throws.
     */
    public final void setupPrivacyLinks(CheckBox targetCheckBox) {
        String contentStr = getResources().getString(R.string.privacy_content);
        SpannableStringBuilder spannable = new SpannableStringBuilder(contentStr);
        LinkSpan privacySpan = new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebPageLauncher.openPrivacyPage(PrivacyActivity.this);
            }
        };
        spannable.setSpan(privacySpan, 6, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        LinkSpan agreementSpan = new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebPageLauncher.openUserAgreement(PrivacyActivity.this);
            }
        };
        spannable.setSpan(agreementSpan, 11, contentStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        targetCheckBox.setText(spannable);
        // LinkMovementMethod is what lets taps on the ClickableSpans reach their onClick handlers.
        targetCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Uses the SplashManager config, a different source from the LoginManager config that sets
     * mustAgree.
     */
    public final void checkMustAgree() {
        SplashConfig config = SplashManager.getInstance().getConfig();

        if (config.isMustAgreeProtocol()) {
            showDisagreeLayout();
        } else {
            finishWithResult(Activity.RESULT_OK);
        }
    }

    /**
     * Hides the first container and shows the second, so it must run after setContentView and
     * after mustAgree has been read.
     */
    public final void showDisagreeLayout() {
        findViewById(R.id.ll_content_1).setVisibility(View.GONE);

        findViewById(R.id.ll_content_2).setVisibility(View.VISIBLE);

        SpannableStringBuilder content = new SpannableStringBuilder();

        content.append("需同意隐私政策、服务条款才能继续享受我们的服务\n\n");
        content.append("您的信任对我们非常重要！如您仍不同意本隐私政策与服务条例，很遗憾我们难以为您继续服务～");

        LinkSpan privacySpan = new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebPageLauncher.openPrivacyPage(PrivacyActivity.this);
            }
        };
        // Offsets count into the first sentence: indices 3 to 6 are 隐私政策 and, at 171, indices 8 to
        // 11 are 服务条款; changing the sentence's opening text shifts both links.
        content.setSpan(privacySpan, 3, 7, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

        LinkSpan agreementSpan = new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebPageLauncher.openUserAgreement(PrivacyActivity.this);
            }
        };
        content.setSpan(agreementSpan, 8, 12, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

        // 设置整个 content 的字体大小
        AbsoluteSizeSpan contentSizeSpan = new AbsoluteSizeSpan(15 /* 单位默认是px */, true /* 是否以 dp 为单位 */);
        content.setSpan(contentSizeSpan, 0, content.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView contentView = (TextView) findViewById(R.id.tv_content_2);
        contentView.setText(content);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        // 设置标题
        SpannableStringBuilder mTitle = new SpannableStringBuilder("隐私政策及权限说明");

        // 设置标题字号
        AbsoluteSizeSpan titleSizeSpan = new AbsoluteSizeSpan(16 /* 单位默认是px */, true /* 是否以 dp 为单位 */);
        mTitle.setSpan(titleSizeSpan, 0, mTitle.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

        // 设置标题颜色
        ForegroundColorSpan titleColorSpan = new ForegroundColorSpan(Color.parseColor("#0C0C0C"));
        mTitle.setSpan(titleColorSpan, 0, mTitle.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

        // 设置标题加粗
        StyleSpan titleStyleSpan = new StyleSpan(Typeface.BOLD);
        mTitle.setSpan(titleStyleSpan, 0, mTitle.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(mTitle);
        titleView.setVisibility(View.VISIBLE);

        // 退出应用
        TextView exitApp = (TextView) findViewById(R.id.tv_exit_app);

        // 同意按钮
        TextView okView = (TextView) findViewById(R.id.tv_ok);

        // 用户协议 CheckBox
        CheckBox privacyCheckBox = (CheckBox) findViewById(R.id.cb_privacy2);

        // The checkbox starts unticked each time the layout is shown, so the user must tick it
        // again.
        privacyCheckBox.setChecked(false);

        // 是否显示用户协议 CheckBox
        if (mustAgree) {
            privacyCheckBox.setVisibility(View.VISIBLE);

            // 设置隐私内容
            setupPrivacyLinks(privacyCheckBox);
        } else {
            privacyCheckBox.setVisibility(View.GONE);
        }

        // 设置取消按钮
        SpannableStringBuilder mNegative = new SpannableStringBuilder("拒绝，退出APP");
        mNegative.setSpan(new AbsoluteSizeSpan(18, true), 0, mNegative.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        exitApp.setText(mNegative);

        // 设置同意按钮
        SpannableStringBuilder mPositive = new SpannableStringBuilder("同意并继续");
        mPositive.setSpan(new AbsoluteSizeSpan(18, true), 0, mPositive.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        okView.setText(mPositive);

        exitApp.setOnClickListener(v -> onExitClick(v));
        // The lambda captures the local cb_privacy2 checkbox, so the gate checks this layout's
        // box, not the field.
        okView.setOnClickListener(v -> onConfirmBoxClick(privacyCheckBox, v));

    }

    /**
     * 追加一个小字号的换行
     */
    public final void appendNewline(SpannableStringBuilder builder) {
        // 创建一个只有“\n”的 SpannableString 对象
        SpannableStringBuilder newlineSpannable = new SpannableStringBuilder("\n");

        // 设置特定换行符的字体大小
        AbsoluteSizeSpan contentSizeSpan = new AbsoluteSizeSpan(4 /* 单位默认是px */, true /* 是否以 dp 为单位 */);
        // Only the newline character carries the 4dp size, so the blank line between paragraphs
        // stays short.
        newlineSpannable.setSpan(contentSizeSpan, 0, newlineSpannable.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

        // 追加换行（已经设置了特定的字体大小）
        builder.append(newlineSpannable);
    }

    /**
     * Builds the first layout unless SHOW_DISAGREE is set; mustAgree is assigned before either
     * branch because both read it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // 设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_privacy);

        headerImage = (ImageView) findViewById(R.id.iv_header);
        // Header and title are hidden on the first layout; showDisagreeLayout makes the title
        // visible again with its own text.
        headerImage.setVisibility(View.GONE);

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setVisibility(View.GONE);

        contentView = (TextView) findViewById(R.id.tv_content);
        positiveView = (TextView) findViewById(R.id.tv_positive);
        negativeView = (TextView) findViewById(R.id.tv_negative);
        privacyCheckBox = (CheckBox) findViewById(R.id.cb_privacy);

        privacyCheckBox.setChecked(false);

        mustAgree = LoginManager.getInstance().getConfig().isPrivacyCheckRequired();

        if (getIntent() != null && getIntent().getBooleanExtra("SHOW_DISAGREE", false)) {
            showDisagreeLayout();
        } else {
            SpannableStringBuilder content = new SpannableStringBuilder();
            content.append("本隐私政策将向您说明:\n");
            appendNewline(content);
            content.append("1、为了让您能够正常使用本APP相关功能，我们将向你申请以下权限：存储空间、电话权限和地理位置等权限,您有权拒绝或者撤回授权；\n");
            appendNewline(content);
            content.append("2、未经您同意，我们不会从第三方获取，共享或者对外提供您的信息；\n");
            appendNewline(content);
            content.append("3、我们会采取安全防护措施来保护您的隐私。\n");
            appendNewline(content);
            content.append("您可以查看完整的《隐私政策》和《用户服务协议》。如您同意，请点击下方按钮开始接受我们的服务。");

            // 设置首行的字体大小
            AbsoluteSizeSpan contentSizeSpan = new AbsoluteSizeSpan(16 /* 单位默认是px */, true /* 是否以 dp 为单位 */);
            // Index 12 is the length of the first line 本隐私政策将向您说明: plus its newline, so the 16dp
            // size, dark colour and bold apply to exactly that heading.
            content.setSpan(contentSizeSpan, 0, 12, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

            // 设置标题颜色
            ForegroundColorSpan titleColorSpan = new ForegroundColorSpan(Color.parseColor("#0C0C0C"));
            content.setSpan(titleColorSpan, 0, 12, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

            // 设置标题加粗
            StyleSpan titleStyleSpan = new StyleSpan(Typeface.BOLD);
            content.setSpan(titleStyleSpan, 0, 12, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

            // This span repeats the no-underline setting after the parent's draw state, keeping
            // this link's look fixed even if LinkSpan changes.
            LinkSpan privacySpan = new LinkSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebPageLauncher.openPrivacyPage(PrivacyActivity.this);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            // Offsets count back from the end of the final sentence, which is 46 characters long:
            // length-38 to length-32 spans the six characters 《隐私政策》, independent of the earlier
            // paragraphs.
            content.setSpan(privacySpan, content.length() - 38, content.length() - 32, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
            LinkSpan agreementSpan = new LinkSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebPageLauncher.openUserAgreement(PrivacyActivity.this);
                }
            };

            // Likewise length-31 to length-23 spans the eight characters 《用户服务协议》; editing
            // anything after that closing bracket moves both links.
            content.setSpan(agreementSpan, content.length() - 31, content.length() - 23, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

            AbsoluteSizeSpan contentSize2Span = new AbsoluteSizeSpan(15 /* 单位默认是px */, true /* 是否以 dp 为单位 */);
            // This 15dp span covers the text after the first line, which already has a
            // 16dp span.
            content.setSpan(contentSize2Span, 12, content.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

            // 设置内容
            contentView.setText(content);
            // Needed for the two ClickableSpans in the content to receive taps.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            // 设置页面文本
            SpannableStringBuilder mPositive = new SpannableStringBuilder("同意并继续");
            mPositive.setSpan(new AbsoluteSizeSpan(18, true), 0, mPositive.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
            positiveView.setText(mPositive);

            SpannableStringBuilder mNegative = new SpannableStringBuilder("拒绝");
            mNegative.setSpan(new AbsoluteSizeSpan(15, true), 0, mNegative.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
            negativeView.setText(mNegative);

            positiveView.setOnClickListener(v -> onPositiveClick(v));
            negativeView.setOnClickListener(v -> onNegativeClick(v));

            if (mustAgree) {
                privacyCheckBox.setVisibility(View.VISIBLE);
                setupPrivacyLinks(privacyCheckBox);
            } else {
                privacyCheckBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writing the flag before finish means showIfNeeded returns true on the next call; the zero
     * transition removes the exit animation.
     */
    public final void finishWithResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            QfqPreferencesUtil.putBoolean(getApplicationContext(), "HAS_SHOW_PRIVACY", true);
            QfqBaseInitializer.notifyPrivacyConfirm();
        }
        setResult(resultCode);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes back presses, so the screen cannot be dismissed without
            // choosing a button.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Common base for every link span here; subclasses only supply onClick, and the draw state
     * gives them a fixed blue colour with no underline.
     */
    public static abstract class LinkSpan extends ClickableSpan {

        public LinkSpan() {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.rgb(99, 169, 248));
            ds.setUnderlineText(isLinkUnderlined());
        }

        public static boolean isLinkUnderlined() {
            return false;
        }
    }
}
