/*
 * A delegate that, once its window is set up, shows a non-cancelable storage permission dialog.
 * The STATE_DIALOG param selects between allow/deny buttons and a settings/later pair. The button
 * listeners reach back into this object through the static getDialog helper and its activity and
 * params fields to dismiss the dialog and finish the delegate. startAppSettings opens the host
 * app's system details page.
 */
package base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.Map;

public class StoragePermissionDialog extends BaseWebDelegate {


   /**
    * Null until showPermissionDialog runs, which is why release checks it before dismissing.
    */
   public AlertDialog dialog;

    public StoragePermissionDialog(Activity activity, Map params) {
        super(activity, params);
    }

    public static void openAppSettings(StoragePermissionDialog owner) {
        owner.startAppSettings();
    }

    public static AlertDialog getDialog(StoragePermissionDialog owner) {
        return owner.dialog;
    }

    @Override
    public void release() {
        super.release();
        // Null when release runs before setupWindow has shown the dialog.
        if (dialog != null) {
            dialog.setOnCancelListener(null);
            dialog.dismiss();
        }

    }

    @Override
    public void setupWindow() {
        // Window features must be requested before content is added, so this runs ahead of showing
        // the dialog.
        getWindow().requestFeature(1);
        getWindow().setBackgroundDrawableResource(17170445);
        showPermissionDialog();
    }

    /**
     * 真实权限返回结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                      int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code the allow button passes to PermissionUtil closes the delegate.
        // Results for other codes go to the superclass alone.
        if (requestCode == 9527) {
            this.finish();
        }
    }

    public final void showPermissionDialog() {

        int theme;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            theme = android.R.style.Theme_DeviceDefault_Dialog;
        } else {
            theme = android.R.style.Theme_Material_Light_Dialog_Alert;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, theme).setTitle("存储权限").setMessage("我们需要获取存储权限，方便您在切换游戏时，记录上一次登录的账号，无需重复输入账号即可一键登录。");

        Map params = this.params;

        // A null map or any value other than the exact string "true" selects the settings/later
        // buttons.
        if (params != null && "true".equals(params.get("STATE_DIALOG"))) {

            builder.setPositiveButton("允许", new PermissionAllowListener(this)).setNegativeButton("拒绝", new PermissionDenyListener(this));

            dialog = builder.create();
        } else {
            dialog = builder.setPositiveButton("去设置", new PermissionDialogOkListener(this)).setNegativeButton("以后再说", new PermissionLaterListener(this)).create();
        }

        // With both cancel paths off, the dialog closes only through a button click or release().
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void startAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package-scheme URI targets this host app's own details page.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);

    }


}
