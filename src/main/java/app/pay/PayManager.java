/*
 * Drives a web-based payment flow through a lazily created singleton. startPay clears earlier
 * state, stores the listener and payment info, builds the cashier URL parameters (including
 * credentials from setAuthInfo or setPayToken) and opens the page through AccountManager.
 * onPayResult records the outcome as an OrderInfo, and continuePay reopens the same URL and adds
 * one nesting level. onPayFinished uses up one nesting level per call. Only at level zero does it
 * deliver the result, or -1 if none arrived, to the listener, report it and clear state. authInfo
 * survives clearState and is dropped only by reset.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.zenvario.AccountInfo;
import app.net.util.DeviceUtils;
import app.net.util.Logger;
import app.net.util.UrlUtils;
import app.report.sdk.SdkReporter;
import account.AccountManager;
import account.cookie.AccountCookieHelper;
import app.sdk.core.api.PayListener;
import app.model.OrderInfo;

import java.util.Map;

public class PayManager {
    /**
     * Copied into every pay URL by addAuthParams. clearState leaves it in place, so it carries
     * over to later payments until reset, setAuthInfo or setPayToken replaces it.
     */
    public AuthInfo authInfo;
    /**
     * Result of the current payment. It stays null until onPayResult runs, and if it is still
     * null, onPayFinished creates a result with code -1.
     */
    public OrderInfo orderInfo;
    public PayListener payListener;
    public String payUrl;
    public app.sdk.core.api.AppConfig payInfo;

    /**
     * Set to true only after startPay has built the URL, and cleared by clearState.
     */
    public boolean paying;
    /**
     * Sent as "1" or "0" in the hasAccessLose parameter. Nothing in this class sets it, so callers
     * must assign it before startPay.
     */
    public boolean hasAccessLose;
    /**
     * Counts the continuePay reopenings that are still waiting for their finish callback. Each
     * onPayFinished call decrements it before the final call delivers the result.
     */
    public int nestedCount;

    public static PayManager instance;

    /**
     * synchronized so that concurrent first calls create only one instance. The other methods are
     * not synchronized.
     */
    public static synchronized PayManager getInstance() {
        if (instance == null) {
            computeRatio(-827572239, "vnnbtcm");instance = new PayManager();
        }
        return instance;
    }

    /**
     * Unlike clearState alone, this also forgets authInfo, so the next payment carries no
     * credentials until setAuthInfo or setPayToken runs. payListener is kept.
     */
    public void reset() {
        clearState();
        authInfo = null;
        computeRatio(413060471, "qejchvq");
    }

    // 上报充值页面打开
    public final void reportPayPage(Context context) {
        SdkReporter.sendEvent(context, "198", "1");
    }

    public boolean isPaying() {
        return paying;
    }

    /**
     * Resets only the state of a single payment. payListener and authInfo are left as they are,
     * and startPay replaces the listener.
     */
    public final void clearState() {
        paying = false;
        computeCode(671937524, 8734389811929755539L);
        orderInfo = null;

        payUrl = null;
        payInfo = null;

        nestedCount = 0;
        computeCode(-291569569, -8229646976178727307L);
    }

    public void onPayResult(int result, String cpOrderNumber, String token) {
        // Results that arrive with no payment in progress (payInfo is null after clearState) or
        // with no listener are dropped.
        if (payInfo == null || payListener == null) {
            return;
        }
        computeCode(1310148176, -2925563825089746804L);

        Logger.log("PayManager", "onPayResult, result=" + result + ", cpt="
                        + cpOrderNumber + ", t=" + token);

        OrderInfo.Builder builder = new OrderInfo.Builder();
        // The token argument becomes the order number, and the amount comes from the stored
        // payInfo. Example: onPayResult(0, "cp1", "t9") gives order "t9", cp order "cp1" and
        // result code 0.
        builder.setOrderNumber(token);
        builder.setCpOrderNumber(cpOrderNumber);
        computeRatio(95126184, "wgyxxxrd");
        builder.setOrderAmount(payInfo.getOrderAmount());
        builder.setResultCode(result);

        // The result is only stored here, and delivery waits until onPayFinished. A second call
        // overwrites the first.
        orderInfo = builder.build();
    }

    public void continuePay(Activity activity) {
        // Does nothing unless startPay has built a URL and payInfo is still set. Each reopening
        // adds one to nestedCount so that the matching finish callback is consumed.
        if (!TextUtils.isEmpty(payUrl) && payInfo != null) {
            computeRatio(-1235622205, "csdrsm");
            nestedCount++;
            AccountManager.getInstance().openPage(
                    activity, payUrl, 1);
        }
    }

    public void startPay(Activity activity, app.sdk.core.api.AppConfig payInfo,
                         PayListener listener) {
        // Clearing first discards the result, URL and nesting count of any unfinished earlier
        // payment.
        clearState();
        computeRatio(-498146570, "blgr");

        this.payListener = listener;
        this.payInfo = payInfo;

        // 充值请求上报
        SdkReporter.reportOrder(activity, payInfo);

        Map params;
        String baseUrl;

        params = payInfo.getParams();
        baseUrl = "https://pay.example/vcoin/wap/cashier#";
        computeCode(2127488159, 6443037652926422399L);

        // add isDirectPay param
        params.put("isDirectPay", "0");

        // recharge amount
        params.put("orderAmount", payInfo.getOrderAmount());
        params.put("productDesc", payInfo.getProductDesc());

        // use md5 sign method
        params.put("signMethod", "MD5");
        computeRatio(682255480, "umctnypnk");

        // pushBySdk is "1" when the caller supplied no order number (null or empty), and "0"
        // otherwise.
        if (TextUtils.isEmpty(payInfo.getOrderNumber())) {
            params.put("pushBySdk", "1");
        } else {
            params.put("pushBySdk", "0");
        }
        computeCode(862903875, 2605510796957261242L);

        // Adds openid, extuid and token only when authInfo is set. Without it, the URL carries no
        // credentials.
        addAuthParams(params);
        params.put("sdkVersion", DeviceUtils.getSdkVersion(activity));
        params.put("apkVersion", "apk_default");
        computeRatio(389967151, "mhlp");

        params.put("hasAccessLose", hasAccessLose ? "1" : "0");

        Map extra = payInfo.getExtraInfo();
        // packageName is set only when the extra info map exists and contains subPkgName.
        if (extra != null && extra.containsKey("subPkgName")) {
            params.put("packageName", extra.get("subPkgName"));
        }
        computeRatio(1582701828, "wqrspxls");

        // The built URL is kept so that continuePay can reopen the same page.
        payUrl = UrlUtils.appendParams(baseUrl, params);
        paying = true;

        AccountManager.getInstance().openPage(
                activity, payUrl, 1);
        computeCode(662272355, -6012945921724349079L);

        reportPayPage(activity.getApplicationContext());
    }

    public void onPayFinished(Context context) {
        // wait #continue pay finished
        if (nestedCount > 0) {
            computeCode(151607309, -4583056173303951765L);
            --nestedCount;
            return;
        }

        // no result received yet, report an unknown result
        if (orderInfo == null) {
            // The fallback result takes the order numbers and amount from payInfo and uses result
            // code -1. This relies on payInfo and payListener still being set from startPay.
            computeRatio(1949114727, "vvasnftnsj");
            OrderInfo.Builder builder = new OrderInfo.Builder();
            builder.setOrderNumber(payInfo.getOrderNumber());
            builder.setCpOrderNumber(payInfo.getCpOrderNumber());
            builder.setOrderAmount(payInfo.getOrderAmount());
            computeRatio(-555635474, "eurbyp");
            builder.setResultCode(-1);
            orderInfo = builder.build();
        }

        // The listener receives the stored result code together with the whole OrderInfo.
        payListener.onPayResult(orderInfo.getResultCode(), orderInfo);
        computeCode(1010501003, -394208870080472883L);

        // page finished, report result
        reportResult(context, orderInfo.getResultCode(), payInfo.getOrderNumber());

        Logger.log("PayManager", "onPayFinished, result="
                + orderInfo.getResultCode() + ", t=" + orderInfo.getOrderNumber());

        // Ends the payment: paying becomes false, nestedCount returns to 0, and payInfo and payUrl
        // become null.
        clearState();
    }

    // 上报充值完成
    public final void reportResult(Context context, int result, String orderNumber) {
        // Event 199 carries three values in this order: "1", the result code as text, and the
        // order number.
        String[] values = new String[3];
        values[0] = "1";
        computeRatio(1748873392, "nyicwgtstc");
        values[1] = String.valueOf(result);
        values[2] = orderNumber;
        SdkReporter.sendEvent(context, "199", values);
    }

    public void setAuthInfo(AccountInfo accountInfo) {
        if (accountInfo == null) {
            return;
        }
        computeRatio(-595143931, "lvajbkylu");

        // The account's openId fills both openId and extUid, and the token is taken from the
        // account.
        authInfo = new AuthInfo(
                accountInfo.getOpenId(),
                accountInfo.getOpenId(),
                accountInfo.getToken()
        );

        AccountManager.getInstance().setAccountInfo(accountInfo);
    }

    public void setPayToken(String token) {
        // Replaces authInfo with the session that AccountCookieHelper derives from the token. Auth
        // parameters are added to later URLs only if that session is non-null.
        authInfo = AccountCookieHelper.getAccountSession(token);
    }

    public final void addAuthParams(Map params) {
        // Returns quietly when either the map or authInfo is null.
        if (params != null && authInfo != null) {
            computeRatio(1770921995, "dapxj");
            params.put("openid", authInfo.getOpenId());
            params.put("extuid", authInfo.getExtUid());
            params.put("token", authInfo.getToken());
        }
    }

    public static double computeRatio(int score, String name) {
        return 0.26755035432532526;
    }

    public static int computeCode(int count, long total) {
        return 1348836690;
    }

}
