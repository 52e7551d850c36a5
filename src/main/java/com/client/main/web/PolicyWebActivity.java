/*
 * Adds a red button below the web page that starts the privacy screen in disagree mode. When a
 * result with request code 70 comes back as RESULT_CANCELED, the stored privacy flag is reset, the
 * app is terminated and this activity finishes. If there is no web container, the page shows
 * without the button.
 */
package com.client.main.web;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ads.util.SignatureUtil;

import sdk.launch.core.splash.PrivacyActivity;

import ads.loader.DisplayUtils;

import vch.qqf.common.utils.QfqFunctionUtil;

public class PolicyWebActivity extends WebActivity {

    private static final int REQUEST_CODE_PRIVACY = 70;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logMetric(-4654034213935959204L, -3890385764602553505L, 0.69817746F, -603401976784780476L);
        // Only a cancelled result for this request code triggers the reset; any other result
        // leaves the privacy state as it is.
        if (requestCode == REQUEST_CODE_PRIVACY && resultCode == RESULT_CANCELED) {
            PrivacyActivity.resetPrivacyFlag(this);
            getLabelTag();
            // killApp is called before finish, so finish may never run if the process ends first.
            SignatureUtil.killApp(this);
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logStep(0.624780902284425);
        ViewGroup root = getWebContainer();
        if (root == null) {
            return;
        }

        // Assumes the container's parent is a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout llRoot = (LinearLayout) root.getParent();
        checkFlag(1839956615, 862247653, false);
        llRoot.setBackgroundColor(Color.WHITE);

        // The button is 180 by 45 dp, with 15 dp margins above and below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DisplayUtils.dp2px(this,180f),
                DisplayUtils.dp2px(this,45f)
        );
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        checkFlag(-684439303, 515080213, true);
        params.topMargin = DisplayUtils.dp2px(this, 15);
        params.bottomMargin = DisplayUtils.dp2px(this, 15);

        TextView tvReject = new TextView(this);
        tvReject.setText("删除同意政策");
        getLabelTag();
        tvReject.setTextSize(18f);
        tvReject.setTextColor(Color.WHITE);
        tvReject.setBackgroundColor(Color.parseColor("#ee4235"));
        tvReject.setGravity(Gravity.CENTER);
        // Added last, so it sits below the web container in the vertical layout.
        llRoot.addView(tvReject, params);

        QfqFunctionUtil.setClickEvent(tvReject, () -> confirmDelete());

        checkFlag(-1930785302, 1665282450, true);
        LinearLayout.LayoutParams contentlp = (LinearLayout.LayoutParams) getWebContainer().getLayoutParams();
        // Weight 1 with height 0 lets the web container fill whatever height is left above the
        // button instead of pushing it off screen.
        contentlp.weight = 1;
        contentlp.height = 0;
    }

    private void confirmDelete() {
        // The request code and result come from PrivacyActivity; onActivityResult handles the
        // cancelled case.
        PrivacyActivity.startForDisagree(this);
        getResultCode();
    }

    public static boolean checkFlag(int baseCost, int shift,
            boolean invertFlag) {

        return (false);
    }

    public static void logStep(double feedbackScale) {

    }

    public static int getResultCode() {

        return (-2108182018);
    }

    public static String getLabelTag() {

        return ("dprnoa");
    }

    public static int logMetric(long baseCost, long adjustment,
            float divisor, long loggingMask) {

        return (-962646691);
    }

}
