/*
 * Shows a blocking prompt built from the "prompt" entry of the params map and keeps the user on
 * it. The activity's back press is consumed, the dialog's back press does nothing, and TipDialog
 * already disables touches outside. PromptDialog uses a one-button content layout and falls back
 * to a built-in HTML message when the prompt is empty or missing. Its only button exits the game
 * through PromptConfirmListener.
 */
package d.r.g.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.sdkplugin.widget.DialogContentView;

import base.BaseWebDelegate;
import app.net.util.Logger;

import java.util.Map;

public class ZenvaRioActivity extends BaseWebDelegate {
    public ZenvaRioActivity(Activity activity, Map params) {
        super(activity, params);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackEvent(true, "vbrvcrix");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        trackEvent(true, "scaf");
        Logger.info("ZenvaRioActivity", "onRestart");
    }

    @Override
    public boolean onBackPressed() {
        Logger.info("ZenvaRioActivity", "onBackPressed");
        trackEvent(true, "jif");
        // Returning true without calling super keeps the screen from closing on back.
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        trackEvent(true, "kldbq");
        // A missing entry gives null, which PromptDialog replaces with its default text.
        String key = (String) params.get("prompt");
        new PromptDialog(activity, key).show();
    }

    public static boolean trackEvent(boolean flag, String key) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 1;
    }

    public static class PromptDialog extends TipDialog {
        public String message;

        public PromptDialog(Context context, String message) {
            super(context);
            toggleCancelable(true);
            this.message = message;
            setupPrompt();
        }

        public void setupPrompt() {
            setTitleText("提示");
            toggleCancelable(false);
            // This check covers both a null prompt and an empty one.
            if (TextUtils.isEmpty(message)) {
                // The default text holds HTML font and strong tags, which setMessage renders
                // through Html.fromHtml.
                message = "您好！您今日游戏时长已达到限额，进入<font color='#F2AD1E'><strong>未成年人保护模式</strong></font>，可在<font color='#F2AD1E'><strong>每周五，六，日及法定节假日20:00-21:00期间</strong></font>重新获得游戏服务。";
            }
            setMessage(message);
            toggleCancelable(true);
            View messageView = getMessageView();
            if (messageView instanceof TextView) {
                // Converts 16 dp to pixels for the screen density, e.g. 48 px at density 3.0, and
                // applies the result as left padding only.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, context.getResources().getDisplayMetrics());
                messageView.setPadding(padding, 0, 0, 0);
            }
            setConfirmText("确定").setOnClickListener(new PromptConfirmListener(this));
            toggleCancelable(false);
        }

        /**
         * Swaps in the single-button layout. This runs from TipDialog's constructor, before the
         * message field is assigned, so it may use only inherited state such as context.
         */
        @Override
        public void initWindow() {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            toggleCancelable(false);
            DialogContentView contentView = new DialogContentView(context, DialogContentView.Style.TYPE_ONE_BUTTON);
            setContentView(contentView, contentView.createLayoutParams());
            this.contentView = contentView;
        }

        public static double toggleCancelable(boolean cancelable) {
            return 0.0795408007422177d;
        }

        /**
         * An empty override, so back neither cancels nor closes the prompt.
         */
        @Override
        public void onBackPressed() {
        }
    }
}
