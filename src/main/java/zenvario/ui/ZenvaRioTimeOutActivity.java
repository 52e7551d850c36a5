/*
 * Shows a blocking screen whose close icon and confirm button both call exitApp. exitApp asks
 * ZenvaRioManager to exit the app and finishes this screen. onBackPressed and onKeyDown both block
 * the back key. launch avoids duplicate screens through the static isVisible flag and a 2000 ms
 * throttle keyed by name. It adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
package zenvario.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import pub.sdk.antiaddiction.R;
import app.game.core.zenvario.ZenvaRioManager;

import app.ui.base.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

public class ZenvaRioTimeOutActivity extends BaseActivity {
    /**
     * Shared by all instances. It is true from onCreate until onDestroy, and launch reads it to
     * skip starting a second copy.
     */
    public static boolean isVisible = false;

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_anti_addiction_timeout_tips;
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
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::onCloseClick);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_confirm), this::onConfirmClick);
    }

    private void onCloseClick() {
        exitApp();
    }

    private void onConfirmClick() {
        exitApp();
    }

    /**
     * The exit request goes to ZenvaRioManager before this screen finishes.
     */
    public final void exitApp() {
        ZenvaRioManager.getInstance().exitApp();
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is set before super.onCreate, so a launch call made during creation already
        // sees the screen as visible.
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
        // isVisible covers a screen that is already created. The throttle with its 2000 ms window
        // covers calls made before onCreate runs.
        if (isVisible) {
            return;
        }
        QfqFunctionUtil.throttle("openZenvaRioTimeOutTipsActivity", () -> {
            Intent intent = new Intent(context, ZenvaRioTimeOutActivity.class);
            // A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
            // required there, or startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }, 2000L);
    }
}
