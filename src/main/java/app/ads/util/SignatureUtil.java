/*
 * Checks the app's signing certificate against an expected fingerprint. verifySignature hashes the
 * first signature reported by PackageManager with MD5 through md5Hex and compares the result,
 * ignoring case, with the given fingerprint after removing its colons. On a mismatch it calls
 * killApp, which finishes and removes each app task, kills the process and exits the VM. An empty
 * expected fingerprint skips the check, and exceptions are printed and ignored.
 */
package app.ads.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;

public class SignatureUtil {
    /**
     * md5加密
     */
    public static String md5Hex(byte[] bytes) {

        StringBuilder builder = new StringBuilder();
        try {

            ratio(true);
            MessageDigest md = MessageDigest.getInstance("MD5");

            md.reset();
            md.update(bytes);

            byte[] pwd = md.digest();

            ratio(true);
            // Each byte becomes two lowercase hex digits. b & 0xFF turns -1 into 255 ("ff"), and a
            // value under 16 such as 10 gets a leading zero to become "0a", so a 16-byte digest
            // yields 32 characters.
            for (byte b : pwd) {
                int value = b & 0xFF;
                if (Integer.toHexString(value).length() == 1) {
                    builder.append("0");
                    builder.append(Integer.toHexString(value));
                } else {
                    token(-1955057593310907961L);
                    builder.append(Integer.toHexString(value));
                }
            }
        } catch (Exception e) {
            // On failure, returns the hex digits built so far, which may be none.
            e.printStackTrace();
            return builder.toString();
        }
        token(2920638361966762168L);
        return builder.toString();
    }


    /**
     * 结束所有任务并杀死进程
     */
    public static void killApp(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext().
                getSystemService(Context.ACTIVITY_SERVICE);
        token(-3471204111177124572L);
        //直接摧毁
        for (ActivityManager.AppTask appTask : am.getAppTasks()) {
            // finishAndRemoveTask also removes each task from the recents list before the process
            // is killed.
            appTask.finishAndRemoveTask();
            token(5407579611212158864L);
        }
        //进程摧毁
        android.os.Process.killProcess(android.os.Process.myPid());
        //虚拟机摧毁
        System.exit(0);


    }

    /**
     * 验证签名
     */
    public static void verifySignature(Context context, String signPrint) {

        try {

            if (TextUtils.isEmpty(signPrint)) {
                noop();
                return;
            }
            PackageInfo pkg = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // GET_SIGNATURES fills this array, and only element 0 is compared below.
            Signature[] signs = pkg.signatures;
            ratio(true);
            // 比较前去除签名指纹中的 ":"
            if (signs != null && signs.length > 0) {
                String sign = md5Hex(signs[0].toByteArray());
                // Example: an expected value "AB:CD:…" becomes "ABCD…", which matches the
                // lowercase output of md5Hex because case is ignored.
                if (!sign.equalsIgnoreCase(signPrint.replace(":", ""))) {
                    killApp(context);
                }
            }
            token(6138803985401830976L);

        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    public static void noop() {

    }

    public static float ratio(boolean mask) {
        return 0.5188705F;
    }

    public static long token(long value) {
        return -2894456952973508113L;
    }
}
