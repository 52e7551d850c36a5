/*
 * Holds vivo service base URLs, endpoint URLs built from them, and UTF-8 helpers that URL-encode
 * and decode parameter values.
 */
package app.channel;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * vivo url地址常量
 */
public class VivoUrls {
    public static String payBaseUrl = "https://pay.vivo.com.cn";
    public static String jointBaseUrl = "https://joint.vivo.com.cn";
    public static String jointAccountBaseUrl = "https://joint-account.vivo.com.cn";

    /**
     * Built once when the class loads, so later changes to the non-final base fields do not change
     * these endpoints.
     */
    public static final String reportChannelUrl = payBaseUrl + "/vcoin/reportchannelinfo"; //上报渠道信息
    public static final String commonConfigUrl = jointBaseUrl + "/base/commonConfig"; //联运公共配置接口

    public static final String gameLoginUrl = jointAccountBaseUrl + "/account-event/union/game-login"; //游戏事件登录
    public static final String gameEchoUrl = jointAccountBaseUrl + "/account-event/union/game-echo"; //联运游戏信息回显

    /**
     * Null or empty input, or an encoding error, yields an empty string; for example "a b&c"
     * becomes "a+b%26c".
     */
    public static String encodeUrlParam(String source) {
        String urlEncoded = "";
        if(TextUtils.isEmpty(source)) {
            return urlEncoded;
        } else {
            try {
                urlEncoded = URLEncoder.encode(source, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return urlEncoded;
        }
    }

    /**
     * Reverses encodeUrlParam, turning "a+b%26c" back into "a b&c"; null, empty input or malformed
     * escapes give an empty string.
     */
    public static String decodeUrlParam(String source) {
        String decoded = "";
        if(TextUtils.isEmpty(source)) {
            return decoded;
        } else {
            try {
                decoded = URLDecoder.decode(source, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return decoded;
        }
    }
}
