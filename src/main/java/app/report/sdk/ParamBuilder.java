package app.report.sdk;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

import app.net.util.DeviceUtil;
import app.net.util.DeviceUtils;
import app.net.util.UrlUtils;

/**
 * Fills the common parameters of the SDK's reports and gives the handler that the play-time
 * reports run on.
 */
public class ParamBuilder {
    /** The application, kept for the reports once the SDK starts. */
    public static Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ParamBuilder getInstance(Context context) {
        addContextInfo(context);
        return new ParamBuilder();
    }

    public static void addContextInfo(Context context) {
        appContext = context.getApplicationContext();
    }

    public Handler getHandler() {
        return handler;
    }

    /** The device ids, model, package and SDK version. */
    public static void fillBaseParams(HashMap<String, String> params, Context context) {
        UrlUtils.putDeviceIds(context, params);
        params.put("model", Build.MODEL);
        params.put("packageName", context.getPackageName());
        params.put("sdkVersion", DeviceUtils.getSdkVersion(context));
    }

    /**
     * The event's package, version code, order number and extra value (the last two only when
     * set); with addBase also the base parameters.
     */
    public static void fillParams(HashMap<String, String> params, Context context, int versionCode, String packageName,
                                  String orderNumber, String extra, boolean addBase) {
        if (addBase) {
            fillBaseParams(params, context);
        }
        params.put("packageName", packageName);
        params.put("versionCode", String.valueOf(versionCode));
        if (!TextUtils.isEmpty(orderNumber)) {
            params.put("orderNumber", orderNumber);
        }
        if (!TextUtils.isEmpty(extra)) {
            params.put("extra", extra);
        }
    }
}
