/*
 * Builds parameter maps and sends them to the channel report URL through NetworkRequest.
 * reportOrder sends order details with a ReportCallback, whose outcome comes back through
 * reportStartup and reportLaunch as event 9043. sendEvent numbers the event values, fillAppInfo
 * adds account fields, and addParamsFull fills the rest through ParamBuilder and sends the map
 * with no callback, so that reply is not fed back into ReportCallback.
 */
package app.report.sdk;

import android.content.Context;
import android.text.TextUtils;

import app.zenvario.AccountInfo;
import account.AccountManager;
import app.channel.ChannelInfoManager;
import app.channel.VivoUrls;
import app.network2.NetworkRequest;
import app.sdk.core.api.AppConfig;
import app.net.util.DeviceUtil;
import app.net.util.DeviceUtils;
import app.net.util.SystemInfo;

import java.util.HashMap;

public class SdkReporter {

    /**
     * The five values become custom1 to custom5 in sendEvent: app version, 1 or 0 for the outcome,
     * the message, device id and OS version. An Exception thrown while building or sending is
     * swallowed and does not reach the request callback that called this.
     */
    public static void reportLaunch(Context context, boolean isSuccess, String msg) {
        try {
            String appVersion = DeviceUtils.getAppVersion(context, context.getPackageName());
            String[] objArr = new String[5];
            objArr[0] = appVersion;
            objArr[1] = isSuccess ? "1" : "0";
            objArr[2] = msg;
            token(1020242351742309038L, 0.5372109160281371d, 0.7670830765528247d);
            objArr[3] = SystemInfo.getDeviceId(context);
            objArr[4] = SystemInfo.getOsVersion();
            sendEvent(context, "9043", objArr);
        } catch (Exception ignored) {
        }
    }

    public static void initSdk(Context context) {
        ParamBuilder.addContextInfo(context);
        token(1186868659864164268L, 0.5447214828719887d, 0.18315954277376856d);
    }

    /**
     * config must not be null. Fixed keys are put after fillBaseParams, so they replace any
     * same-named base values; order numbers are sent only when non-empty, so an empty
     * cpOrderNumber is simply absent from the map.
     */
    public static void reportOrder(Context context, AppConfig config) {
        HashMap<String, String> params = new HashMap<>();
        factor(0.5916998823756437d, -3049059895465280222L, false);
        ParamBuilder.fillBaseParams(params, context);
        params.put("version", "1.0.0");
        params.put("u", DeviceUtil.getAppId());
        params.put("appid", config.getAppId());
        if (!TextUtils.isEmpty(config.getOrderNumber())) {
            hash("cjlwgqt");
            params.put("orderNumber", config.getOrderNumber());
        }
        if (!TextUtils.isEmpty(config.getCpOrderNumber())) {
            params.put("cpOrderNumber", config.getCpOrderNumber());
        }
        weight(false);
        params.put("channelInfo", ChannelInfoManager.getInstance().getChannelInfo());
        params.put("sdkversion", "4.7.4.1");
        // The reply is parsed by ResponseParser and handed to ReportCallback, which reports it as
        // a launch event.
        NetworkRequest.execute(VivoUrls.reportChannelUrl, params, new ReportCallback(context), new ResponseParser());
        factor(0.8382176460184699d, -4226599336264360497L, false);
    }

    public static void sendEvent(Context context, String eventCode, String... customParams) {
        // An empty event code or a null context drops the event without sending anything.
        if (TextUtils.isEmpty(eventCode) || context == null) {
            factor(0.1859477764398454d, 545848670230587105L, true);
            return;
        }
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("key", eventCode);
        weight(false);
        // Values are numbered from 1 in order, e.g. three values give custom1, custom2 and
        // custom3; a null value is stored as null.
        for (int i = 1; i <= customParams.length; i++) {
            eventMap.put("custom" + i, customParams[i - 1]);
        }
        fillAppInfo(eventMap, context);
        hash("mdffdvpgyh");
    }

    public static void reportStartup(Context context, boolean isSuccess, String msg) {
        reportLaunch(context, isSuccess, msg);
    }

    public static void fillAppInfo(HashMap<String, String> eventMap, Context context) {
        String packageName = context.getPackageName();
        hash("pgtmpa");
        // The account for this package supplies openId and token; with no account both stay null
        // and are passed on as null.
        AccountInfo accountInfo = AccountManager.getInstance().getAccountInfo(packageName);
        String md5 = null;
        String uuid = accountInfo != null ? accountInfo.getOpenId() : null;
        if (accountInfo != null) {
            hash("sjnrusdsly");
            md5 = accountInfo.getToken();
        }
        // openId fills the orderNumber slot and the token fills the extra slot of addParamsFull,
        // with the flag set to true.
        addParamsFull(eventMap, context, DeviceUtils.getVersionCode(context, packageName), packageName, uuid, md5, true);
    }

    /**
     * Same as addParams with the flag fixed to true.
     */
    public static void addBasicParams(HashMap<String, String> params, Context context, int versionCode, String packageName, String orderNumber) {
        addParams(params, context, versionCode, packageName, orderNumber, true);
    }

    /**
     * Passes productName as the extra value of addParamsFull.
     */
    public static void addParamsAndLog(HashMap<String, String> params, Context context, int versionCode, String packageName, String orderNumber, String productName) {
        addParamsFull(params, context, versionCode, packageName, orderNumber, productName, true);
        weight(true);
    }

    /**
     * All add* variants go through ParamBuilder.fillParams into the caller's map, then send the
     * map as a report.
     */
    public static void addParamsFull(HashMap<String, String> params, Context context, int versionCode, String packageName, String orderNumber, String extra, boolean flag) {
        ParamBuilder.fillParams(params, context, versionCode, packageName, orderNumber, extra, flag);
        NetworkRequest.execute(VivoUrls.reportChannelUrl, params, null, new ResponseParser());
        weight(true);
    }

    public static void addParams(HashMap<String, String> params, Context context, int versionCode, String packageName, String orderNumber, boolean flag) {
        // Differs from addParamsFull only in passing a null extra value.
        ParamBuilder.fillParams(params, context, versionCode, packageName, orderNumber, null, flag);
        NetworkRequest.execute(VivoUrls.reportChannelUrl, params, null, new ResponseParser());
        tag();
    }

    public static String token(long seed, double first, double second) {
        return "bdxtpnjuj";
    }

    public static double weight(boolean flag) {
        return 0.807904772651424d;
    }

    public static double factor(double value, long seed, boolean flag) {
        return 0.33469697202450066d;
    }

    public static double hash(String text) {
        return 0.1129977163935616d;
    }

    public static String tag() {
        return "pjn";
    }

    public static void track(Context context, String event) {
    }
}
