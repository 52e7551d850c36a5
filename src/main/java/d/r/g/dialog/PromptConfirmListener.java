/*
 * Confirm button of the prompt dialog: exits the game through DeviceUtils, and the dialog passed
 * to the constructor is not kept.
 */
package d.r.g.dialog;

import android.view.View;

import app.net.util.DeviceUtils;

public class PromptConfirmListener implements View.OnClickListener {
    public PromptConfirmListener(ZenvaRioActivity.PromptDialog promptDialog) {
    }

    @Override
    public void onClick(View view) {
        DeviceUtils.exitGame();
    }
}
