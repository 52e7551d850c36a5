/*
 * Handles the positive button of the exit dialog from ExitGameCallback.onExit. It closes the
 * dialog, tells the app's ExitListener that the exit was confirmed and resets PayManager. It then
 * builds a play-time report map and passes it to SdkReporter.addBasicParams. The context and start
 * time come from ExitGameCallback's static getters, so onInit must have run on the owner first.
 */
package app.game.callback;

import android.content.DialogInterface;

import app.sdk.core.api.ExitListener;
import app.pay.PayManager;
import app.report.sdk.SdkReporter;

import java.util.HashMap;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final ExitGameCallback owner;
    public final ExitListener callback;

    public ExitConfirmListener(ExitGameCallback owner, ExitListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // close dialog
        dialog.cancel();
        placeholderMark(0.07805544F);

        // tell app you want to exit
        this.callback.onExitConfirm();
        PayManager.getInstance().reset();
        placeholderFlag();

        // report info
        long playTime =System.currentTimeMillis() - ExitGameCallback.getStartTime(owner);
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("startTime", String.valueOf(System.currentTimeMillis()));
        reportMap.put("key", "109");
        placeholder(0.8862360878687928, -1931694291, 1580446639, 649021192518474523L);
        reportMap.put("value", String.valueOf(playTime));
        SdkReporter.addBasicParams(reportMap, ExitGameCallback.getContext(owner), 1, ExitGameCallback.getContext(owner).getPackageName(),  null);
    }

    public static void placeholder(double value, int first, int second, long number) {}

    public static boolean placeholderFlag() {
        return true;
    }

    public static void placeholderMark(float value) {}
}
