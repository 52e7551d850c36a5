/*
 * Shows a full-screen prompt that the back key cannot dismiss. It offers two ways out.
 * Acknowledging it asks ZenvaRioManager to update its state and closes the screen. Entering
 * teenager mode opens TeenagerPasswordActivity2 with type 1 and then closes this screen.
 */
package zenvario.teenager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import pub.sdk.antiaddiction.R;
import app.game.core.zenvario.ZenvaRioManager;

import app.ui.base.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 青少年模式入口
 */
public class TeenagerModeEntryActivity extends BaseActivity {
    public TextView knowView;
    public TextView enterModeView;

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_teenager_mode_entry;
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    /**
     * Left empty so the system back press is ignored. onKeyDown also consumes KEYCODE_BACK, so the
     * user has to pick one of the two buttons.
     */
    @Override
    public void onBackPressed() {
        // disable
    }

    @Override
    public void onPageCreated(@Nullable Bundle savedInstanceState) {
        enterModeView = findViewById(R.id.tv_enter_teenagers_mode);
        knowView = findViewById(R.id.tv_know);
        QfqFunctionUtil.setClickEvent(knowView, this::onKnowClick);
        QfqFunctionUtil.setClickEvent(enterModeView, this::onEnterClick);
    }

    private void onKnowClick() {
        ZenvaRioManager.getInstance().updateState();
        finish();
    }

    private void onEnterClick() {
        // This sends the same type extra that TeenagerPasswordActivity passes to
        // TeenagerPasswordActivity2 when its next button is used in mode 0.
        Intent intent = new Intent(activityRef.get(), TeenagerPasswordActivity2.class);
        intent.putExtra("type", 1);
        startActivity(intent);
        // Finishing after startActivity drops this prompt from the back stack, so leaving the
        // password page does not bring it back.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
