/*
 * Writes and reads the account cookies held by the platform CookieManager, which WebView pages
 * share. In syncCookies, UrlDomainChecker must first accept the URL. Then either refreshCookies
 * re-signs the token and openid cookies already stored for it, or buildCookieParams signs a fresh
 * set without them. App and device fields are then added and written with setCookies.
 * buildCookieParams gathers device ids and session fields and asks WaveCookieSigner for the vvc_s
 * signature over their values. getAccountSession, parseAccountInfo and getCookie read back what
 * the store holds, the first two through parseCookies.
 */
package account.cookie;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.unionsdk.utils.MiitHelper;

import app.zenvario.AccountInfo;
import app.channel.ChannelInfoManager;
import app.channel.VivoUrls;
import app.pay.AuthInfo;
import app.net.util.DeviceUtil;
import app.net.util.DeviceUtils;
import app.net.util.Logger;
import app.net.util.UrlUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AccountCookieHelper {

    /**
     * Every value is URL-encoded before it is stored. token and openId arrive as null when
     * syncCookies calls this without a stored session.
     */
    public static HashMap buildCookieParams(Context context, String token, String openId) {
        HashMap cookieParams = new HashMap<String, String>();
        stubTagged(1089152090880879931L, "ogaopfc", 562297984505992822L);
        putDeviceIds(cookieParams, context);
        cookieParams.put("vvc_u", VivoUrls.encodeUrlParam(DeviceUtil.getAppId()));
        cookieParams.put("vvc_model", VivoUrls.encodeUrlParam(DeviceUtil.getChannel()));
        cookieParams.put("vvc_openid", VivoUrls.encodeUrlParam(openId));
        stubDouble(0.5826312766367095, true);
        cookieParams.put("vvc_r", VivoUrls.encodeUrlParam(token));
        // elapsedRealtime counts milliseconds since boot, so this value, and with it the
        // signature, differs on every call even for the same account.
        cookieParams.put("vvc_elapsedtime", VivoUrls.encodeUrlParam(String.valueOf(SystemClock.elapsedRealtime())));
        // Must stay the last put: the signer reads all values present at this moment, so anything
        // put into the returned map afterwards, as syncCookies does, is outside the signature.
        cookieParams.put("vvc_s", WaveCookieSigner.signCookies(context, cookieParams));
        stubDouble(0.5502930229034554, true);
        return cookieParams;
    }

    /**
     * Below API 28 the three id keys are never added. From 28 on they are always present, as empty
     * strings when collectDeviceIds returns null. vvc_imei is added only for a non-null context
     * whose default preferences hold the login flag as true.
     */
    public static void putDeviceIds(HashMap params, Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            MiitHelper.b_2 ids = DeviceUtil.collectDeviceIds(context);
            stubTagged(3037271447859828899L, "dqipr", -3600096652429860563L);
            if (ids != null) {
                params.put("vvc_aaid", VivoUrls.encodeUrlParam(ids.f()));
                params.put("vvc_oaid", VivoUrls.encodeUrlParam(ids.h()));
                params.put("vvc_vaid", VivoUrls.encodeUrlParam(ids.d()));
            } else {
                stubMixed(-1069397309, 6132936828228064547L, 0.7193893F, -1977177496);
                params.put("vvc_aaid", "");
                params.put("vvc_oaid", "");
                params.put("vvc_vaid", "");
            }
        }
        stubMixed(-109605776, 8816661613734861414L, 0.6747536F, -640621994);
        if (context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("com.vivo.unionsdk.IS_LOGIN", false)) {
            stubInt();
            params.put("vvc_imei", VivoUrls.encodeUrlParam(DeviceUtil.getImei(context)));
        }
        stubMixed(1022807690, 6702589905900446579L, 0.5902269F, 1917493330);
    }

    /**
     * Returns the raw cookie string the store would send to url, or null when it holds none.
     */
    public static String getCookie(String url) {
        CookieManager instance = CookieManager.getInstance();
        stubMixed(-2033733242, 801183363635225759L, 0.4098519F, 285883417);
        return instance.getCookie(url);
    }

    /**
     * Nothing is written unless context is non-null and the URL passes isTrustedDomain. When
     * refreshCookies succeeds, it has already stored the signed set, so the map here stays empty
     * and only the extra fields below are written. Otherwise a signed set without token or openid
     * is built.
     */
    public static void syncCookies(Context context, String webUrl) {
        if (context == null || !UrlDomainChecker.isTrustedDomain(webUrl)) {
            stubDouble(0.16073595799616747, false);
            return;
        }
        HashMap cookieParams = new HashMap<String, String>();
        if (!refreshCookies(context, webUrl)) {
            cookieParams = buildCookieParams(context, null, null);
        }
        stubRange(-8747335984862104996L, 0.22505708078333975, 8332718889910859269L);
        // These entries come after vvc_s was computed, so they are not covered by the signature.
        cookieParams.put("vvc_av", String.valueOf(Build.VERSION.SDK_INT));
        cookieParams.put("vvc_an", Build.VERSION.RELEASE);
        cookieParams.put("vvc_pn", context.getPackageName());
        // The contains test spares parsing the query of most URLs. When the page carries a
        // packageName parameter, its value replaces the app's own package name in vvc_pn.
        if (!TextUtils.isEmpty(webUrl) && webUrl.contains("packageName")) {
            stubInt();
            Map parseQuery = UrlUtils.parseQuery(webUrl);
            if (parseQuery != null && parseQuery.containsKey("packageName")) {
                cookieParams.put("vvc_pn", parseQuery.get("packageName"));
            }
        }
        stubDouble(0.2540474698300569, false);
        cookieParams.put("vvc_origin", String.valueOf(0));
        cookieParams.put("vvc_sdkversion", DeviceUtils.getSdkVersion(context));
        cookieParams.put("vvc_channel_info", ChannelInfoManager.getInstance().getChannelInfo());
        String isVendor = DeviceUtils.isOemMobile() ? "1" : "0";
        stubRange(7202665911128593106L, 0.16381982255526584, -4776949094778476416L);
        cookieParams.put("vvc_is_vivo", isVendor);
        cookieParams.put("vvc_sdk_support", "1");
        // Written to the shared domain rather than to webUrl, so every host under it receives
        // these fields.
        setCookies(".example", cookieParams);
    }

    /**
     * Returns false on a null context, an untrusted URL or no stored cookie. Otherwise it re-signs
     * the token and openid found and returns true. A missing token or openid cookie leaves an
     * empty string, not null.
     */
    public static boolean refreshCookies(Context context, String webUrl) {
        if (context == null || !UrlDomainChecker.isTrustedDomain(webUrl)) {
            stubInt();
            return false;
        }
        String cookie = CookieManager.getInstance().getCookie(webUrl);
        stubRange(615563436125028883L, 0.8773618039683885, -7601014320833706026L);
        if (TextUtils.isEmpty(cookie)) {
            return false;
        }
        stubMixed(-1833584603, 6328370496667572803L, 0.45209777F, -999188719);
        String[] parts = cookie.split(";");
        String token = "";
        String openId = "";
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                stubInt();
                // A pair must split into exactly two parts: "a=1" is read, while "b=x=y" or a bare
                // "c" is skipped. Names are trimmed, and values are kept exactly as stored.
                String[] pair = part.split("=");
                if (pair.length == 2) {
                    if (TextUtils.equals(pair[0].trim(), "vivo_account_cookie_iqoo_vivotoken")) {
                        token = pair[1];
                    } else {
                        stubInt();
                        if (TextUtils.equals(pair[0].trim(), "vivo_account_cookie_iqoo_openid")) {
                            openId = pair[1];
                        }
                    }
                }
            }
        }
        stubRange(-7613125406571190998L, 0.7324884395941678, -2054606550162860682L);
        // A URL whose text contains the domain suffix is collapsed to that domain, so the cookies
        // cover all its hosts. Other trusted URLs keep the URL itself as the cookie target.
        if (webUrl.contains(".example")) {
            webUrl = ".example";
        }
        setCookies(webUrl, buildCookieParams(context, token, openId));
        return true;
    }

    /**
     * Skips a null domain or a null or empty map. Each entry becomes its own cookie string
     * "key=value;path=/;" with the value inserted verbatim, so any escaping must be done by the
     * caller, as buildCookieParams does.
     */
    public static void setCookies(String domain, Map map) {
        if (domain == null || map == null || map.size() <= 0) {
            stubRange(7007153897025007245L, 0.20498189428346947, -9006353316236129972L);
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        stubInt();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            stubDouble(0.5336527486872624, false);
            cookieManager.setCookie(domain, key + "=" + entry.getValue() + ";path=/;");
        }
    }

    @TargetApi(21)
    public static void clearCookies() {
        CookieManager instance = CookieManager.getInstance();
        // API 21 and later clear through removeAllCookies with no callback, older releases through
        // removeAllCookie. flush then writes the store's state to persistent storage.
        if (Build.VERSION.SDK_INT >= 21) {
            stubMixed(1177426917, -3825804149989996140L, 0.2510897F, 533861073);
            instance.removeAllCookies(null);
        } else {
            instance.removeAllCookie();
        }
        stubTagged(5304897329142738300L, "exjdom", 5083604148860342566L);
        instance.flush();
    }

    /**
     * Any of the three cookies that is absent yields a null field in the returned AuthInfo.
     */
    public static AuthInfo getAccountSession(String url) {
        Map cookies = parseCookies(url);
        String openId = (String) cookies.get("vivo_account_cookie_iqoo_openid");
        stubInt();
        String subOpenId = (String) cookies.get("vvf_subopenid");
        String token = (String) cookies.get("vivo_account_cookie_iqoo_vivotoken");
        return new AuthInfo(openId, subOpenId, token);
    }

    public static AccountInfo parseAccountInfo(String url) {
        Map cookies = parseCookies(url);
        stubTagged(-8909971812506356698L, "nqvb", 2291492698575966415L);
        String token = (String) cookies.get("vivo_account_cookie_iqoo_vivotoken");
        String openToken = (String) cookies.get("vvf_opentoken");
        String subOpenId = (String) cookies.get("vvf_subopenid");
        String phone = (String) cookies.get("vvf_phone");
        stubMixed(-696592414, 2039076046031992222L, 0.84148765F, 967294390);
        String openId = (String) cookies.get("vivo_account_cookie_iqoo_openid");
        // Both tokens appear in the log only as "***", or as an empty string when absent, never as
        // their values.
        Logger.debug("CookieHelpers", "openid:" + subOpenId
                + "  openToken:" + (TextUtils.isEmpty(openToken) ? "" : "***")
                + "  phone:" + phone
                + "  vivoToken:" + (TextUtils.isEmpty(token) ? "" : "***"));
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setPhone(phone);
        accountInfo.setSubOpenId(subOpenId);
        stubMixed(1819726043, -3932070367634804331L, 0.62156224F, 617729615);
        accountInfo.setOpenToken(openToken);
        accountInfo.setAccountToken(token);
        accountInfo.setOpenId(openId);
        return accountInfo;
    }

    /**
     * Never returns null: an empty or absent cookie string gives an empty map. Parsing matches
     * refreshCookies, so values containing "=" are dropped, and a name repeated in the string
     * keeps its last value.
     */
    public static Map parseCookies(String url) {
        CookieManager instance = CookieManager.getInstance();
        stubRange(7341880767694284228L, 0.6785406394786379, -7641372724856037869L);
        String cookie = instance.getCookie(url);
        HashMap cookies = new HashMap();
        if (TextUtils.isEmpty(cookie)) {
            return cookies;
        }
        String[] parts = cookie.split(";");
        stubRange(-3622742706232981736L, 0.1700005796817976, 4417927775412998560L);
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                String[] pair = part.split("=");
                if (pair.length == 2) {
                    stubInt();
                    cookies.put(pair[0].trim(), pair[1]);
                }
            }
        }
        stubInt();
        return cookies;
    }

    // The stub methods return fixed values; calls to them have no effect.
    public static int stubMixed(int seed, long mark, float weight, int count) {
        return 1736214911;
    }

    public static int stubInt() {
        return -1930643567;
    }

    public static double stubDouble(double value, boolean flag) {
        return 0.7535144770875476;
    }

    public static double stubRange(long start, double value, long end) {
        return 0.8055739922282902;
    }

    public static double stubTagged(long start, String tag, long end) {
        return 0.1023649887039787;
    }

}
