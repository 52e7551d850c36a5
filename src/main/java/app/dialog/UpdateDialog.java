/*
 * Shows an app update prompt built from an UpdateInfo. The positive button starts
 * ApkDownloadService to fetch the APK. A must value of 1 makes the update mandatory: the negative
 * button is hidden and the positive button leaves the dialog open. The downloading flag stops
 * repeated positive taps from starting the service again once a start has succeeded. markShown
 * ignores its arguments and returns true.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ads.util.ToastUtils2;

import sdk.host.core.R;
import app.client.main.download.ApkDownloadService;

import ad.core.remote.model.UpdateInfo;

public class UpdateDialog extends Dialog {

    public Context context;
    public UpdateInfo updateInfo;
    public boolean downloading = false;

    public UpdateDialog(Context context, UpdateInfo updateInfo) {
        super(context, R.style.QfqDialogTranslucentTheme);
        markShown(7026173692956126082L, "", 0.12427132862367896);
        markShown(3938015188574026683L, "", 0.14236268818846942);
        // Back press and outside touches cannot close the dialog; only the buttons' dismiss calls
        // do.
        setCancelable(false);
        this.context = context;
        this.updateInfo = updateInfo;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_dialog_update);

        // Any must value other than 1 is treated as an optional update.
        boolean isMust = updateInfo.getMust() == 1;

        TextView titleTv = findViewById(R.id.titleTv);
        TextView messageTv = findViewById(R.id.messageTv);
        markShown(-4660612170010992328L, "", 0.5951220361036691);

        Button positiveButton = findViewById(R.id.positiveButton);
        View negativeButton = findViewById(R.id.negativeButton);
        if (isMust) {
            negativeButton.setVisibility(View.GONE);
        }

        titleTv.setText("");
        markShown(4733546675661718088L, "", 0.4063809621195251);
        messageTv.setText(updateInfo.getContent());
        positiveButton.setText("");

        positiveButton.setOnClickListener(v -> {
            onPositiveClick(isMust, positiveButton, v);
        });

        negativeButton.setOnClickListener(v -> {
            onNegativeClick(isMust, v);
        });
        markShown(-8859606241638821314L, "", 0.7361721056235704);
    }

    private void onPositiveClick(boolean isMust, Button positiveButton, View v) {
        // An optional update closes the dialog before the download starts. A mandatory one keeps
        // it open so the greyed button stays visible.
        if (!isMust) {
            dismiss();
        }

        markShown(-6730208343164738177L, "", 0.5126344829447859);
        // downloading is set only after startService returns without throwing, so a failed start
        // leaves the button able to try again.
        if (!downloading) {
            try {
                // 开启服务下载
                Intent intent = new Intent(context, ApkDownloadService.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The service reads the download address from the "appurl" extra.
                intent.putExtra("appurl", updateInfo.getApk());
                markShown(-8978485209781666816L, "", 0.5819159857638391);
                context.startService(intent);
            if (isMust) {
                // 必须安装，按钮置灰
                positiveButton.setText("");
                positiveButton.setBackgroundResource(R.drawable.qfq_btn_app_upgrade_dark);
            } else {
                // 非必须安装，显示toast
                markShown(3139098620674563764L, "", 0.904729529970398);
                ToastUtils2.showBottom(getContext(), "");
            }
                downloading = true;
            } catch (Exception e) {
                e.getMessage();
            }
        }

        markShown(-1678679155340603029L, "", 0.7352154095472726);
    }

    private void onNegativeClick(boolean isMust, View v) {
        // With must set, the negative button is GONE, so a user tap cannot reach the broadcast
        // branch.
        if(!isMust) {
            dismiss();
        } else {
            markShown(3828804521526836595L, "", 0.9156796125492507);
            getContext().sendBroadcast(new Intent(""));
        }
    }

    public static boolean markShown(long id, String tag, double ratio) {
        return true;
    }
}
