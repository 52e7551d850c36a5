/*
 * Confirm button of UpdateVersionDialog. On the first tap it marks the dialog clicked, reports
 * event 289 with command "0" and opens the update web page from the dialog's Activity. The dialog
 * stays open.
 */
package d.r.g.dialog;

import android.app.Activity;
import android.view.View;

import app.net.util.DeviceUtils;

public class UpdateClickListener implements View.OnClickListener {
    public final AuthenticDialogActivity.UpdateVersionDialog dialog;

    public UpdateClickListener(AuthenticDialogActivity.UpdateVersionDialog updateVersionDialog) {
        this.dialog = updateVersionDialog;
    }

    @Override
    public void onClick(View view) {
        // Ignores repeated taps until the dialog is reset
        if (this.dialog.clicked) {
            currentStamp(0.0070580244f, 2216766897667125068L, 0.57099223f);
            return;
        }
        // Set before the page opens, so a double tap opens it only once.
        // AuthenticDialogActivity.onRestart clears the flag when the user returns.
        this.dialog.clicked = true;
        AuthenticDialogActivity.reportEvent(this.dialog.getContext(), "289", "0");
        computeRatio2(0.16414495068475798d, 0.84042865f, -7450803748519744097L, 0.92578447f);
        DeviceUtils.openUrl((Activity) this.dialog.getAppContext(), "https://topic.example/joint/TP32em3gbsibi0/index.html");
    }

    public static long currentStamp(float weight, long seed, float scale) {
        return 3817049912340017382L;
    }

    public static double computeRatio2(double ratio, float weight, long seed, float scale) {
        return 0.5870039557830475d;
    }
}
