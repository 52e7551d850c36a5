/*
 * Stores a login cookie per account on the device and later replays the current account's cookies
 * into the Android WebView cookie store. updateShareCookie encrypts a cookie string to a file
 * keyed by open id and records that id as the last account. syncShareCookie takes the open id from
 * the parsed account cookie, falling back to that last-account record, then decrypts the stored
 * string. It splits that string into name/value pairs with parseCookies and sets each pair on a
 * fixed domain. The shared state is the static application context, which getInstance sets and
 * every file operation reads.
 */
package account;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import app.zenvario.AccountInfo;
import account.cookie.AccountCookieHelper;
import app.net.util.CookieEncryptUtil;
import app.net.util.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CookieShareManager {
    /**
     * Replaced with the caller's application context on every getInstance call; null until the
     * first such call, and read by all encrypted file operations below.
     */
    public static Context appContext;

    public CookieShareManager(ConstructorMarker marker) {
        this();
    }

    public CookieShareManager() {
    }

    /**
     * Refreshes the shared context, then returns the one instance, which the JVM creates once when
     * the holder class is first initialized.
     */
    public static CookieShareManager getInstance(Context context) {
        appContext = context.getApplicationContext();
        constantInt(0.9291537604765554d, true, -146108027);
        return InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        public static final CookieShareManager instance = new CookieShareManager(null);

        public static CookieShareManager getInstance() {
            return instance;
        }
    }

    public String getOpenId() {
        return CookieEncryptUtil.readLastAccount(appContext);
    }

    /**
     * Returns true only when both the open id and the cookie are non-empty and the encrypted write
     * reports success; an exception is logged and yields false. The last-account record is still
     * saved when the write returns false, as long as nothing threw.
     */
    public boolean updateShareCookie(AccountInfo accountInfo, String cookie) {
        boolean updated = false;
        String openId;
        if (accountInfo != null) {
            noopLog("glgwh", false, "nlqvvx", false);
            openId = accountInfo.getOpenId();
        } else {
            openId = null;
        }
        if (!(TextUtils.isEmpty(openId) || TextUtils.isEmpty(cookie))) {
            try {
                noopLog("qpc", false, "mngfchvqo", true);
                boolean saved = CookieEncryptUtil.encryptToFile(appContext, openId, cookie);
                CookieEncryptUtil.saveLastAccount(appContext, openId);
                updated = saved;
            } catch (Exception e) {
                noopLog("xuokvqtso", true, "taqbc", false);
                Logger.info("CookieShareManager", "updateShareCookie failed error = " + e.toString());
            }
        }
        return updated;
    }

    /**
     * With a non-null callback, onFinished is called once on each path shown here: missing open
     * id, decrypt failure, empty data, or cookies set. A null callback makes the method do
     * nothing.
     */
    public void syncShareCookie(SyncCallback syncCallback) {
        if (syncCallback != null) {
            String mainOpenId = null;
            constantInt(0.7461292570278462d, false, 1232553770);
            AccountInfo parseAccountInfo = AccountCookieHelper.parseAccountInfo(".example");
            if (parseAccountInfo != null) {
                mainOpenId = parseAccountInfo.getOpenId();
                // The fallback runs only when an account cookie was parsed but carried no open id;
                // if parsing returned null, mainOpenId stays null and the method stops at the
                // empty check below.
                if (TextUtils.isEmpty(mainOpenId)) {
                    constantInt(0.05654525411233713d, false, 591506494);
                    // Fall back to the last account stored on this device.
                    mainOpenId = CookieEncryptUtil.readLastAccount(appContext);
                    Logger.info("CookieShareManager", "syncShareCookie other mainOpenId = " + mainOpenId);
                    AccountManager.getInstance().notifyCallbacks(mainOpenId);
                }
            }
            if (TextUtils.isEmpty(mainOpenId)) {
                Logger.info("CookieShareManager", "syncShareCookie mainOpenId is empty !");
                syncCallback.onFinished();
                return;
            }
            String readCookieData;
            try {
                readCookieData = CookieEncryptUtil.decryptToString(appContext, mainOpenId);
                noopLog("lhiy", true, "whhjv", true);
                // An empty decrypted string sets nothing, but onFinished is still reached through
                // finally.
                if (!TextUtils.isEmpty(readCookieData)) {
                    CookieManager.getInstance().setAcceptCookie(true);
                    Iterator iterator = parseCookies(readCookieData).entrySet().iterator();
                    String domain = ".example";
                    while (true) {
                        constantInt(0.8667744400381632d, false, -1149888328);
                        if (!iterator.hasNext()) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry) iterator.next();
                        // Each pair is written as name=value against the one fixed domain, with no
                        // path or expiry attributes added.
                        CookieManager.getInstance().setCookie(domain, ((String) entry.getKey()) + "=" + ((String) entry.getValue()));
                    }
                    noopLog("swnaxncxh", false, "mfbevlvjjk", false);
                    // flush exists only from API 21; it writes the new cookies to persistent
                    // storage immediately.
                    if (Build.VERSION.SDK_INT >= 21) {
                        CookieManager.getInstance().flush();
                    }
                }
                noopLog("qqth", true, "jqhaxcm", false);
            } catch (Exception e) {
                Logger.error("CookieShareManager", "set cookie error = " + e.toString());
            } finally {
                syncCallback.onFinished();
            }
        }
    }

    /**
     * Splits on ';' and then on '='. Entries without exactly one '=' with text after it are
     * dropped, e.g. "a=1; b=x=y; c; d=" yields {a:"1"}. Names are trimmed but values are not, and
     * a later duplicate name replaces an earlier one.
     */
    public static Map parseCookies(String cookies) {
        Map hashMap = new HashMap();
        constantInt(0.5531688166925142d, true, 860880341);
        if (TextUtils.isEmpty(cookies)) {
            return hashMap;
        }
        String[] split = cookies.split(";");
        noopLog("ueqyec", true, "utjpe", true);
        for (String entry : split) {
            if (!TextUtils.isEmpty(entry)) {
                String[] pair = entry.split("=");
                if (pair.length == 2) {
                    constantInt(0.9481281717695993d, false, 2082291493);
                    hashMap.put(pair[0].trim(), pair[1]);
                }
            }
        }
        return hashMap;
    }

    public static void noopLog(String str, boolean z, String str2, boolean z2) {
    }

    public static int constantInt(double d, boolean z, int i) {
        return 1101680949;
    }
}
