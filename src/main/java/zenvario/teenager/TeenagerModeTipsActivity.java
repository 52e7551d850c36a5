/*
 * Blocks the app with a tips screen that the user can only leave in two ways: by exiting the app
 * through ZenvaRioManager, or by turning teenager mode off with the saved password. launch avoids
 * duplicate screens with the static isVisible flag and a 2000 ms throttle keyed by name. Turning
 * the mode off opens TeenagerPasswordActivity in status 1 for a result under request code 34. Only
 * RESULT_OK from that page closes this screen.
 */
package zenvario.teenager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.mmkv.MMKV;

import pub.sdk.antiaddiction.R;
import app.game.core.zenvario.ZenvaRioManager;

import app.ui.base.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 青少年模式退出
 */
public class TeenagerModeTipsActivity extends BaseActivity {
    /**
     * Shared by all instances. It is true from onCreate until onDestroy, and launch reads it to
     * skip starting a second copy.
     */
    public static boolean isVisible = false;
    public TextView confirmView;
    public TextView closeTeenagerView;

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_teenager_mode_tips;
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public void onBackPressed() {
        // disable
    }

    @Override
    public void onPageCreated(@Nullable Bundle savedInstanceState) {
        confirmView = findViewById(R.id.tv_confirm);
        closeTeenagerView = findViewById(R.id.tv_close_teenager_mode);
        // setFlags replaces the paint's whole flag set with the underline flag alone, rather than
        // adding to the existing flags.
        closeTeenagerView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        QfqFunctionUtil.setClickEvent(confirmView, this::onConfirmClick);
        QfqFunctionUtil.setClickEvent(closeTeenagerView, this::onCloseTeenagerClick);
    }

    private void onConfirmClick() {
        // Closes this screen first, then asks ZenvaRioManager to exit the app.
        finish();
        ZenvaRioManager.getInstance().exitApp();
    }

    private void onCloseTeenagerClick() {
        String password = MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD");
        // If nothing is stored under TEENAGER_PASSWORD, the tap does nothing, since there is no
        // password to check an entry against.
        if (StringUtils.isEmpty(password)) {
            return;
        }
        // status 1: verify the password to turn teenager mode off
        Intent intent = new Intent(activityRef.get(), TeenagerPasswordActivity.class);
        intent.putExtra("status", 1);
        intent.putExtra("timeOut", 1);
        startActivityForResult(intent, 34);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the password page returns RESULT_CANCELED from its back icon, or never finishes after
        // wrong entries, this screen stays in place.
        if (34 == requestCode && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is set before super.onCreate, so a launch call made while the page is still
        // being created already sees it.
        isVisible = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        isVisible = false;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void launch(Context context) {

        // isVisible only covers a screen whose onCreate has already run. The throttle below, keyed
        // by name with a 2000 ms window, covers the calls made before that.
        if (isVisible) {
            return;
        }

        QfqFunctionUtil.throttle("openTeenagerModeTipsActivity", () -> {
            Intent intent = new Intent(context, TeenagerModeTipsActivity.class);
            // A non-Activity context, such as the application context, has no task to start into.
            // FLAG_ACTIVITY_NEW_TASK is required there, or startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }, 2000L);
    }
}
