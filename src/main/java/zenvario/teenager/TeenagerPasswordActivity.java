/*
 * Shows the teenager mode status page. Its behaviour depends on mode, which comes from the status
 * extra. In mode 0 the next button forwards to TeenagerPasswordActivity2 with type 1 to turn the
 * mode on. In mode 1 a four-digit code field appears, and the entry is compared with the password
 * stored in MMKV under TEENAGER_PASSWORD. On a match, teenager mode is disabled and RESULT_OK is
 * returned. onPageCreated reads the mode, then binds views, then listeners, then the mode view,
 * because the last two steps use the view fields.
 */
package zenvario.teenager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mmkv.MMKV;

import pub.sdk.antiaddiction.R;
import app.game.core.zenvario.ZenvaRioManager;
import pub.sdk.antiaddiction.widget.CodeEditText;

import app.ui.base.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 青少年密码验证页
 */
public class TeenagerPasswordActivity extends BaseActivity {
    // 0: teenager mode off, 1: teenager mode on (password required to turn it off)
    public int mode = 0;
    public ImageView backView;
    public TextView titleView;
    public TextView nextView;
    public CodeEditText codeEditText;

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_teenager_common;
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }


    @Override
    public void onPageCreated(@Nullable Bundle savedInstanceState) {
        // Lets the layout extend under the status bar, which getStatusBarColor makes transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (getIntent() != null) {
            // A missing extra gives 0. A value other than 0 or 1 makes updateModeView set nothing,
            // so the layout's own text and visibility stay as they are.
            mode = getIntent().getIntExtra("status", 0);
        }
        bindViews();
        bindListeners();
        updateModeView();
    }

    public final void updateModeView() {
        if (mode == 1) {
            nextView.setText("关闭青少年模式");
            titleView.setText("已开启");
            codeEditText.setVisibility(View.VISIBLE);
            nextView.setBackgroundColor(Color.parseColor("#ffa4d8ee"));
        } else if (mode == 0){
            nextView.setText("开启青少年模式");
            titleView.setText("未开启");
            codeEditText.setVisibility(View.GONE);
            nextView.setBackgroundColor(Color.parseColor("#ff197ef3"));
        }
    }

    public final void bindViews() {
        backView = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        nextView = findViewById(R.id.tv_next);
        codeEditText = findViewById(R.id.code_edit_text);
    }

    public final void bindListeners() {
        QfqFunctionUtil.setClickEvent(backView, this::onBackClick);
        QfqFunctionUtil.setClickEvent(nextView, this::onNextClick);
        // In mode 1 the button colour follows the code field: onTextFinish sets #ffa4d8ee and
        // onTextClear sets #ff197ef3. In mode 0 both callbacks do nothing.
        codeEditText.setOnTextFinishListener(new CodeEditText.OnTextFinishListener() {
            @Override
            public void onTextFinish(CharSequence enteredText, int newTextLength) {
                if (mode == 1) {
                    nextView.setBackgroundColor(Color.parseColor("#ffa4d8ee"));
                }
            }

            @Override
            public void onTextClear(CharSequence enteredText, int newTextLength) {
                if (mode == 1) {
                    nextView.setBackgroundColor(Color.parseColor("#ff197ef3"));
                }
            }
        });
    }

    private void onNextClick() {
        if (mode == 0) {
            Intent intent = new Intent(this, TeenagerPasswordActivity2.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            finish();
        } else if (mode == 1) {
            // An entry whose length is not exactly 4 is ignored, with no message shown.
            if (codeEditText.getEditableText().toString().length() == 4) {
                String password = MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD");
                // isEmpty is checked first, so a missing stored password counts as a wrong entry
                // instead of failing on password.equals.
                if (!StringUtils.isEmpty(password) && password.equals(codeEditText.getEditableText().toString())) {
                    ToastUtils.showShort("青少年模式已关闭");
                    ZenvaRioManager.getInstance().disableTeenagerMode();
                    // RESULT_OK is the result TeenagerModeTipsActivity waits for under request
                    // code 34 before closing itself.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort("密码错误");
                }
            }
        }
    }

    private void onBackClick() {
        // RESULT_CANCELED tells the caller that the mode was left unchanged.
        setResult(RESULT_CANCELED);
        finish();
    }
}
