/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface, passing each call on to
 * the host activity, the ad runtime helpers, the SDK manager or Android system services. The host
 * is held as a weak reference to an AdUiCallback, and getActivity unwraps it on every call. The
 * reward flow goes from showRewardVideo, which posts to the UI thread, through runRewardAd to
 * showRewardAd. That method builds an ad request and calls the host's onReward either at once when
 * ads are off or when the loaded ad verifies the reward. The probe, verify and stamp calls return
 * fixed values that no caller reads.
 */
package app.bridge3;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;

import ad.crypto.ByteDecryptor;
import ad.core.AdSdkFacade;
import ad.core.ExpressAd;
import ad.dispatch.AdLoadManager;
import app.adsdk.init.AdSdkManager;
import ads.loader.AdRuntime;
import ads.loader.AdSelector;
import app.ad.sdk.core.loader.BaseAdapter;
import ads.loader.CryptoUtil;
import ads.loader.ParamBuilder;
import ads.loader.StringUtils2;
import app.ads.ui2.AdUiCallback;
import app.ad.popup.AdActivity;
import plugin.ads.sdk.api.activity.AdHostActivity;
import app.ad.popup.PageAdActivity;
import ad.config.AdReportBuilder;
import ad.config.AdRequest;
import app.ad.model2.CallbackInfo;

import java.lang.ref.WeakReference;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    /**
     * Set by share together with shareKind and shareData; share uses shareKind to pick a branch
     * after storing it.
     */
    public String shareTitle;
    public String shareKind;
    public String shareData;
    /**
     * Weak reference to the host, so the bridge does not keep it from being collected; read by
     * getActivity, showRewardAd and the reward listener.
     */
    public WeakReference<AdUiCallback> activityRef;

    public JsBridge(AdUiCallback activity) {
        stamp();
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Static entry point used by the Runnable in showRewardVideo; it forwards to showRewardAd on
     * the given bridge.
     */
    public static void runRewardAd(JsBridge o, String adId, String extParams) {
        o.showRewardAd(adId, extParams);
    }

    /**
     * Static accessor that lets the anonymous listener in showRewardAd reach activityRef.
     */
    public static WeakReference activityRefOf(JsBridge o) {
        return o.activityRef;
    }

    /**
     * Packs the arguments into a CallbackInfo, with time going into timestamp and message into
     * opt, and hands it to checkAppRunning only when the host activity is an AdActivity. For an
     * AdHostActivity or any other host the call does nothing.
     */
    @JavascriptInterface
    public void checkIfAppHasRunning(String packageName, String message, int time, String callBackId) {
        CallbackInfo callbackInfo = new CallbackInfo();
        stamp();
        callbackInfo.pkgName = packageName;
        callbackInfo.timestamp = time;
        callbackInfo.opt = message;
        callbackInfo.callback = callBackId;

        probe(1825404170, -4636020655279256954L, 0.25937784F, -194439478);
        if (getActivity() instanceof AdActivity) {
            ((AdActivity) getActivity()).checkAppRunning(callbackInfo);
        } else if (getActivity() instanceof AdHostActivity) {
        }
        probe(-1266391989, 3234574044123664686L, 0.76760817F, 351016127);
    }

    @JavascriptInterface
    public void copyText(String copy) {
        // From API 11 the ClipData API is used; below it the older setText is called on the same
        // clipboard service, which is looked up by a decrypted name.
        if (Build.VERSION.SDK_INT >= 11) {
            verify(0.14494494189193052, "", false);
            ClipboardManager c = (ClipboardManager) getActivity().getSystemService(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            ClipData mClipData = ClipData.newPlainText(null, copy);
            c.setPrimaryClip(mClipData);
        } else {
            ClipboardManager c = (ClipboardManager) getActivity().getSystemService(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            stamp();
            c.setText(copy);
        }
        // A decrypted message is shown through BaseAdapter after either path copies the text.
        BaseAdapter.showMessage(getActivity(), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));

    }

    @JavascriptInterface
    public void downloadApp(String url, String title, String filename, String isDelete) {
        AdRuntime.downloadApp(getActivity(), url, title, filename, isDelete);
        stamp();
    }

    /**
     * Returns null only when activityRef itself is null; otherwise it asks the referenced host for
     * its activity through getActivity3.
     */
    public final Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get().getActivity3();
        }
        return null;
    }

    @JavascriptInterface
    public void exit() {
        // The null check means exit does nothing when getActivity returns null.
        if (getActivity() != null) {
            verify(0.5541853557146579, "", false);
            getActivity().finish();
        }
    }

    @JavascriptInterface
    public String formatParams(String values) {
        // Returns the input encrypted by CryptoUtil without parsing it.
        return CryptoUtil.encrypt(values);
    }

    /**
     * Builds an AdRequest for adId, adding action and task ids read from the optional extParams
     * JSON. It then either rewards at once or loads an express ad whose listener does the
     * rewarding.
     */
    public final void showRewardAd(final String adId, String extParams) {
        probe(-627741612, 5415830508191855521L, 0.14868313F, -1261533701);
        String actionId = "";
        String taskId = "";
        // Empty extParams, or JSON that fails to parse, leaves both ids as empty strings. A parse
        // error is only printed, and optString gives an empty string for a missing key.
        if (!StringUtils2.isEmpty(extParams)) {
            try {
                probe(1527452987, 8637190138602305297L, 0.20047677F, 1908568226);
                JSONObject extra = new JSONObject(extParams);
                actionId = extra.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                taskId = extra.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AdRequest.Builder builder = new AdRequest.Builder()
                .adCode(adId);
        verify(0.2357779989328812, "", false);
        // Asks for a 1080 by 1920 ad view and tags the request with the model id from
        // AdSdkManager.
        AdRequest.Builder sizedBuilder = builder.adViewAcceptedSize(1080, 1920).userId(AdSdkManager.getInstance().getModelId())
                .actionId(actionId).taskId(taskId);
        verify(0.3594162370627655, "", true);
        AdRequest adRequest = sizedBuilder.build();
        // With ads disabled the host gets onReward straight away, the same call a verified reward
        // ad would lead to.
        if (!StringUtils2.isAdEnabled()) {
            verify(0.157562881043817, "", false);
            if (activityRef != null) {
                activityRef.get().onReward();
            }
        } else {
            stamp();
            ExpressAd expressAd;
            // A null ad from the factory ends the call with no reward and no further callback.
            if ((expressAd = AdSdkFacade.getAdFactory().createExpressAd(adRequest, getActivity())) == null) {
                return;
            }
            stamp();
            expressAd.load(new ExpressAd.ExpressListener() {
                @Override
                public void onRewardVerify() {
                    // Of all the listener methods only this one reaches the host; the rest have
                    // empty bodies, so errors, skips, closes and shows are not passed on.
                    if (activityRefOf(JsBridge.this) != null) {
                        probeReward(652984755, 0.6607214068623367, 0.4637223664530743);
                        ((AdUiCallback) activityRefOf(JsBridge.this).get()).onReward();
                    }
                }

                // Returns a fixed number whatever its arguments are.
                public static double probeReward(int first, double second, double third) {
                    return 0.2761986690911663;
                }

                @Override
                public void onInstalled() {

                }

                @Override
                public void onDownloadFinished() {

                }

                @Override
                public void onAdClose(String packageName) {

                }

                @Override
                public void onError(int reason, String description) {

                }

                @Override
                public void onError(int status, String message, String extra, String detail) {

                }

                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onAdVideoBarClick() {

                }

                @Override
                public void onAdShow(final String adId) {

                }
            });
        }

        probe(1827791475, -1605031999946748481L, 0.14028507F, 1777805023);
    }

    @JavascriptInterface
    public void gameAdWindowFinish(String jsonObject) {
        // Saves a decrypted value under a key built from a decrypted prefix and the MD5 of the
        // JSON text, so the same JSON string always maps to the same entry.
        AdLoadManager.getInstance().save(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}) + ParamBuilder.md5(jsonObject), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        probe(682223465, 1762676178863425328L, 0.12627375F, -1378908248);
    }

    @JavascriptInterface
    public String getAppName() {
        try {
            // Resolves the label resource of this app's own package. Any failure is printed and
            // gives null, including a label with no resource id, where getString(0) throws.
            PackageManager packageManager = getActivity().getPackageManager();
            probe(1353663528, 9209127978625776636L, 0.6955114F, 122264836);
            PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return getActivity().getResources().getString(labelRes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @JavascriptInterface
    public String getMemberId() {
        return AdRuntime.getMemberId();
    }

    @JavascriptInterface
    public String getToken() {
        return AdRuntime.getToken();
    }

    @JavascriptInterface
    public int getVideoCountWithType(int type) {
        return AdSelector.loadCount(type);
    }

    /**
     * Parses action as JSON and copies three fields under decrypted keys into the action id, task
     * id and code. It then adds a decrypted class name plus the given method name and parameter,
     * and sends the report. A positive returnValue maps to one decrypted string, zero to another
     * and a negative value to an empty string. openApp and openOuterUrl pass -1, so their reports
     * carry an empty return value. Invalid JSON or any other exception is printed, and the report
     * is skipped.
     */
    public void reportAction(String action, String methodName, String paramValue, int returnValue) {
        try {
            JSONObject deliveryObj = new JSONObject(action);
            stamp();
            // optString returns an empty string rather than null for a missing key, so each check
            // ends up using the optString result.
            AdReportBuilder reportBuilder = AdReportBuilder.create()
                    .actionId((deliveryObj.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})) == null) ? "" : deliveryObj.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))).taskId((deliveryObj.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) == null ? ""
                            : deliveryObj.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})))
                    .code(deliveryObj.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})) == null ? ""
                            : deliveryObj.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})));

            String className = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            stamp();
            reportBuilder.className(className)
                    .methodName(methodName).paramValue(paramValue)
                    .returnValue((returnValue >= 0) ? ((returnValue > 0) ? ByteDecryptor.decrypt(new byte[]{}, new byte[]{}) : ByteDecryptor.decrypt(new byte[]{}, new byte[]{})) : "")
                    .report();
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        probe(-1858314772, 2114600186521638538L, 0.87210166F, -515891872);
    }

    @JavascriptInterface
    public boolean hasCheckAppStatePermission() {
        // Returns false without an activity. It returns true when the app op named by a decrypted
        // key is MODE_ALLOWED for this app's uid and package, and also true if this app's own
        // package cannot be found.
        Context mContext = getActivity();
        stamp();
        if (mContext == null) {
            return false;
        }
        int i = 0;
        try {
            ApplicationInfo mApplicationInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), 0);
            stamp();
            AppOpsManager appOpsManager = (AppOpsManager) mContext.getSystemService(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            if (appOpsManager.checkOpNoThrow(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), mApplicationInfo.uid, mApplicationInfo.packageName) == AppOpsManager.MODE_ALLOWED) {
                i = 1;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
        return i == 1;
    }

    @JavascriptInterface
    public boolean hasInstall(String packageName, String version) {
        return AdRuntime.hasInstall(getActivity(), packageName, version);
    }

    @JavascriptInterface
    public void launchPluginType(String packageName) {
        AdRuntime.launchPluginType(getActivity(), packageName);
        stamp();
    }

    @JavascriptInterface
    public void openApp(String packageName, String deliveryId) {
        // Reports the call first. If packageName contains a decrypted marker, it is parsed as a
        // URI and started with a decrypted intent action; otherwise the package's launcher
        // activity is started.
        reportAction(deliveryId, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), packageName, -1);
        probe(-421924459, -4151502783367437203L, 0.074392915F, -2107077268);
        if (packageName.contains(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
            Intent intent2 = new Intent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            intent2.setData(Uri.parse(packageName));
            intent2.setFlags(270532608);
            verify(0.2278333284492049, "", false);
            getActivity().startActivity(intent2);
        } else {
            Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage((packageName));
            // When the package has no launch intent, nothing is started.
            if (launchIntent != null) {
                verify(0.7658853248361803, "", true);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(launchIntent);
            }
        }
        stamp();
    }

    @JavascriptInterface
    public void openInnerUrl(String filePath, String method, String title) {
        AdRuntime.openInnerUrl(getActivity(), filePath, method, title);
    }

    @JavascriptInterface
    public void openOuterUrl(String url, String delivery) {
        // Reports the call, then starts an intent that has the URL as its data and a decrypted
        // action.
        reportAction(delivery, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), url, -1);
        verify(0.9708966988805172, "", false);
        Intent showOuter = new Intent();
        showOuter.setData(Uri.parse(url));
        showOuter.setAction(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        getActivity().startActivity(showOuter);
        verify(0.8210103791416798, "", false);

    }

    @JavascriptInterface
    public void openPageAd(String data) {
        try {
            probe(-899396445, -2721633220146546918L, 0.7707688F, 1845312902);
            // Reads one field under a decrypted key and passes it as an extra to PageAdActivity;
            // invalid JSON is printed and no activity starts.
            JSONObject object = new JSONObject(data);
            String ad = object.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            Intent intent = new Intent();
            intent.putExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ad);
            verify(0.46013919591452135, "", true);
            intent.setClass(getActivity(), PageAdActivity.class);
            getActivity().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        probe(-1398254935, -8962126061231784739L, 0.6676143F, 902970058);
    }

    @JavascriptInterface
    public void openPopAdWindow(String adWindow) {
        AdRuntime.openPopAdWindow(getActivity(), adWindow);
        stamp();
    }

    @JavascriptInterface
    public void openWechatMicrApp(String appID, String userName) {
        // Forwards to openMiniProgram only when an ad platform is registered; otherwise the call
        // is ignored.
        if (AdSdkFacade.getAdPlatform() != null) {
            stamp();
            AdSdkFacade.getAdPlatform().openMiniProgram(appID, userName);
        }
    }

    @JavascriptInterface
    public void openX5InnerUrl(String filePath, String method, String title) {
        AdRuntime.openX5InnerUrl(getActivity(), filePath, method, title);
        stamp();
    }

    @JavascriptInterface
    public void popAdWindowFinish(String key) {
        AdRuntime.popAdWindowFinish(key);
    }

    @JavascriptInterface
    public String readData(String key) {
        // Storage is left to StringUtils2; readData, writeData and removeData add no checks of
        // their own.
        return StringUtils2.readData(key);
    }

    @JavascriptInterface
    public void removeData(String key) {
        StringUtils2.removeData(key);
        stamp();
    }

    @JavascriptInterface
    public void share(String kind, String userID, String title, String content) {
        // Stores the share fields first, so they are kept even when shareKind matches neither
        // branch.
        shareTitle = title;
        verify(0.38508517982516655, "", false);
        shareData = content;
        shareKind = kind;
        String referId = ByteDecryptor.decrypt(new byte[]{}, new byte[]{}) + AdSdkManager.getInstance().getModelId();
        stamp();
        // For each of two decrypted kinds, this loads a class by a decrypted name and makes its
        // declared constructors accessible. For each constructor it creates an instance with no
        // arguments and calls a decrypted method with the activity, a code and userID. The code is
        // 100 for the first kind and 200 for the second. Any exception ends the call quietly.
        if (ByteDecryptor.decrypt(new byte[]{}, new byte[]{}).equals(shareKind)) {
            try {
                Class c = Class.forName(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                Constructor constructor[] = c.getDeclaredConstructors();
                probe(-1535946680, -4416584268026331481L, 0.004689038F, -739891334);
                AccessibleObject.setAccessible(constructor, true);
                for (Constructor ctor : constructor) {
                    // After setAccessible(true), isAccessible reports true for each constructor,
                    // so every declared constructor is tried.
                    if (ctor.isAccessible()) {
                        Object o = ctor.newInstance();
                        probe(1102073859, -5943572960056461677L, 0.5990429F, -1629038365);
                        Method method = c.getDeclaredMethod(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), Context.class, int.class, String.class);
                        method.invoke(o, getActivity(), 100, userID);
                    }
                }
            } catch (Exception ignored) {
                return;
            }
            verify(0.18058355677680016, "", true);
        } else if (ByteDecryptor.decrypt(new byte[]{}, new byte[]{}).equals(shareKind)) {
            try {
                Class c = Class.forName(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                Constructor constructor[] = c.getDeclaredConstructors();
                probe(34955754, 1999457347968157653L, 0.33300388F, 463965456);
                AccessibleObject.setAccessible(constructor, true);
                for (Constructor ctor : constructor) {
                    Object o;
                    if (ctor.isAccessible()) {
                        o = ctor.newInstance();
                        stamp();
                        Method method = c.getDeclaredMethod(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), Context.class, int.class, String.class);
                        method.invoke(o, getActivity(), 200, userID);
                    }
                }
            } catch (Exception ignored) {
                return;
            }
            probe(-1928551488, 1105923793679942916L, 0.46209705F, 1274618547);
        }
    }

    @JavascriptInterface
    public void showRewardVideo(final String adId, final String api) {
        // JavaScript interface methods run on a WebView background thread, so the ad flow is
        // posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                runRewardAd(JsBridge.this, adId, api);
            }
        });
    }

    @JavascriptInterface
    public String sign(String d) {
        return AdRuntime.sign(d);
    }

    @JavascriptInterface
    public void synchronizeCash(double v) {
        // The value is stored as bonus cash in the SDK's ext config, and the call is ignored when
        // the config or its ext part is null.
        if (AdSdkManager.getInstance().getExtConfigValue() == null
                || AdSdkManager.getInstance().getExtConfigValue().getExt() == null) {
            return;
        }
        stamp();
        AdSdkManager.getInstance().getExtConfigValue().getExt().setBonusCash(v);
    }

    @JavascriptInterface
    public void synchronizeCoin(int v) {
        // Same guard as synchronizeCash, but the value is stored as the coin count.
        if (AdSdkManager.getInstance().getExtConfigValue() == null
                || AdSdkManager.getInstance().getExtConfigValue().getExt() == null) {
            return;
        }
        verify(0.6261919561763946, "", true);
        AdSdkManager.getInstance().getExtConfigValue().getExt().setCoin(v);
    }

    @JavascriptInterface
    public void writeData(String key, String value) {
        StringUtils2.writeData(key, value);
    }

    /**
     * Returns a fixed number whatever its arguments are; every call in this class ignores the
     * result.
     */
    public static double probe(int first, long second, float third, int fourth) {
        return 0.378210724034985;
    }

    /**
     * Always returns true; every call in this class ignores the result.
     */
    public static boolean verify(double value, String text, boolean flag) {
        return true;
    }

    /**
     * Returns a fixed number; every call in this class ignores it.
     */
    public static int stamp() {
        return 1038354115;
    }
}
