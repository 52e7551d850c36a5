package app.net.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.vivo.unionsdk.utils.MiitHelper;

/**
 * Reads the device identifiers: the vendor ids through MiitHelper, the serial number and the
 * IMEI. An id that the device does not give out comes back empty.
 */
public class DeviceIdHelper {

    public static MiitHelper.b_2 readIds(Context context) {
        return MiitHelper.readIds(context);
    }

    public static void fetchIds(Context context, MiitHelper.IdsListener listener) {
        MiitHelper.fetchIds(context, listener);
    }

    @SuppressWarnings("deprecation")
    public static String readAppId() {
        return Build.UNKNOWN.equals(Build.SERIAL) ? "" : Build.SERIAL;
    }

    @SuppressWarnings("deprecation")
    public static String readImei(Context context) {
        if (PhonePermissionChecker.lacksPhoneStatePermission(context)) {
            return "";
        }
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            Logger.warn("DeviceIdHelper", "readImei: " + e);
            return "";
        }
    }
}
