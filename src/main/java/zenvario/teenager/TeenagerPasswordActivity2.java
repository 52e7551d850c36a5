/*
 * Collects a four-character teenager-mode password by running this screen twice. The first pass
 * (type 1) starts a fresh instance with type 2 and the entry as "firstPassWord", then finishes
 * itself. The second pass compares its entry with that extra and, on a match, saves it through
 * ZenvaRioManager and closes. System back is swallowed, so the on-screen back button and a
 * successful confirmation are the ways out.
 */
package zenvario.teenager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import pub.sdk.antiaddiction.R;
import app.game.core.zenvario.ZenvaRioManager;
import pub.sdk.antiaddiction.widget.CodeEditText;

import app.ui.base.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

public class TeenagerPasswordActivity2 extends BaseActivity {
    /**
     * Comes only from the launching intent, so it is null during the first pass.
     */
    public String                            firstPassword;
    /**
     * Step of the flow, 1 for first entry and 2 for confirmation; any other value leaves the
     * layout's own texts and makes the next button do nothing.
     */
    public int                               type = 1;
    public CodeEditText                      codeEditText;
    public TextView nextButton;
    public TextView titleView;
    public ImageView backButton;

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_teenager_common;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    /**
     * Left empty so system back cannot leave the flow unfinished.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public View getToolbarContainer() {
        return findViewById(R.id.root);
    }

    @Override
    public void onPageCreated(@Nullable Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (getIntent() != null) {
            // Falls back to 1 when the extra is absent, so a plain launch starts at the first
            // entry.
            type = getIntent().getIntExtra("type", 1);
            firstPassword = getIntent().getStringExtra("firstPassWord");
        }
        // Views are bound first because the listener setup and text update dereference these
        // fields.
        initViews();
        setupListeners();
        updateUi();
    }

    public final void updateUi() {
        if (type == 1) {
            titleView.setText("设置密码");
            nextButton.setText("下一步");
        } else if (type == 2) {
            titleView.setText("请再次确认密码");
            nextButton.setText("确认");
        }
    }

    public final void setupListeners() {
        QfqFunctionUtil.setClickEvent(backButton, () -> onBackClick());
        QfqFunctionUtil.setClickEvent(nextButton, () -> onNextClick());
        codeEditText.setOnTextFinishListener(new CodeEditText.OnTextFinishListener() {
            @Override
            public void onTextFinish(CharSequence s, int start) {
                // The color only signals completion; onNextClick checks the length itself.
                nextButton.setBackgroundColor(Color.parseColor("#ffa4d8ee"));
            }

            @Override
            public void onTextClear(CharSequence s, int start) {
                nextButton.setBackgroundColor(Color.parseColor("#ff197ef3"));
            }
        });
    }

    public final void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        nextButton = (TextView) findViewById(R.id.tv_next);
        codeEditText = (CodeEditText) findViewById(R.id.code_edit_text);
    }

    // The back key is consumed so the password flow cannot be left with it
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onBackClick() {
        // Lets the manager react to the flow being abandoned before the screen closes.
        ZenvaRioManager.getInstance().updateState();
        finish();
    }

    private void onNextClick() {
        // Shorter entries make the click a silent no-op.
        if (codeEditText.getEditableText().toString().length() == 4) {
            if (type == 1) {
                // Entering 1234 here starts the confirmation screen with type 2 and firstPassWord
                // "1234"; finishing this instance keeps it out of the back stack.
                Intent intent = new Intent(this, TeenagerPasswordActivity2.class);
                intent.putExtra("type", 2);
                intent.putExtra("firstPassWord", codeEditText.getEditableText().toString());
                startActivity(intent);
                finish();
            } else if (type == 2 ) {
                // The emptiness check rejects a confirmation screen opened without a first
                // password.
                if (!StringUtils.isEmpty(firstPassword) && firstPassword.equals(codeEditText.getEditableText().toString())) {
                    ToastUtils.showShort("青少年模式已开启");
                    ZenvaRioManager.getInstance().setTeenagerPassword(firstPassword);
                    finish();
                } else {
                    // On mismatch the screen stays open for another try; this code does not clear
                    // the entry.
                    ToastUtils.showShort("与第一次输入的密码不一致");
                }

            }
        }
    }

}
