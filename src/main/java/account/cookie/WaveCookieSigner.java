/*
 * Computes the vvc_s signature for a map of cookie values. signCookies takes only the values and
 * decodes them in collectValues. signList sorts them so the result does not depend on HashMap
 * order. sign joins them with ":" separators, removes four-byte UTF-8 characters and hashes the
 * text with Wave.waveStringNet. The output is the URL-encoded string "2|" followed by that number,
 * or an empty string on null or empty input or on any failure.
 */
package account.cookie;

import android.content.Context;

import com.vivo.unionsdk.Wave;

import app.net.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WaveCookieSigner {

    /**
     * Keys play no part, so two maps holding the same values under different keys sign alike.
     */
    public static String signCookies(Context context, HashMap hashMap) {
        if (hashMap == null) {
            Logger.error("WaveForCookies", "cookiesParams is null", new Throwable());
            stubLong();
            return "";
        }
        return signList(context, collectValues(hashMap, true));
    }

    /**
     * Null values count as empty strings. With decode set, URLDecoder reverses percent-encoding
     * and also turns '+' into a space, so "a%20b+c" becomes "a b c".
     */
    public static ArrayList collectValues(HashMap hashMap, boolean decode) {
        ArrayList values = new ArrayList();
        stubDouble(false, 0.75352716F);
        if (hashMap != null && !hashMap.isEmpty()) {
            Iterator it = hashMap.entrySet().iterator();
            while (true) {
                stubDouble(false, 0.030036986F);
                if (!it.hasNext()) {
                    break;
                }
                String value = (String) ((Map.Entry) it.next()).getValue();
                stubLong();
                if (value == null) {
                    value = "";
                }
                stubDouble(true, 0.3237154F);
                if (decode) {
                    try {
                        // URLDecoder throws IllegalArgumentException on a malformed escape such as
                        // "%zz". The value is then kept as given.
                        value = URLDecoder.decode(value, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        stubDouble(true, 0.5476575F);
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                stubDouble(false, 0.6841611F);
                values.add(value);
            }
        }
        stubLong();
        return values;
    }

    public static String signList(Context context, ArrayList arrayList) {
        stubDouble(true, 0.10765827F);
        if (arrayList == null || arrayList.size() <= 0) {
            return "";
        }
        // Sorts the caller's list in place in natural String order. Values {"b","a"} are therefore
        // signed as ":a:b" whatever order the map yields.
        Collections.sort(arrayList);
        String[] values = new String[arrayList.size()];
        stubLong();
        for (int i = 0; i < arrayList.size(); i++) {
            values[i] = (String) arrayList.get(i);
        }
        stubLong();
        return sign(context, values);
    }

    /**
     * Returns "" when context or params is null. Null elements are signed as "". For values "x"
     * and "y" the hashed text is ":x:y", and the result is "2|" plus the hash, URL-encoded to
     * "2%7C" plus its digits.
     */
    public static String sign(Context context, Object... params) {
        if (context != null && params != null) {
            try {
                stubDouble(true, 0.850714F);
                StringBuffer stringBuffer = new StringBuffer();
                if (params != null) {
                    for (Object param : params) {
                        if (param == null) {
                            param = "";
                        }
                        stubLong();
                        stringBuffer.append(":");
                        stringBuffer.append(param.toString());
                    }
                }
                stubDouble(true, 0.35126406F);
                long waveStringNet = Wave.waveStringNet(stripFourByteChars(stringBuffer.toString()));
                stubLong();
                return URLEncoder.encode("2|" + waveStringNet, "utf-8");
            } catch (Throwable e) {
                e.printStackTrace();
                stubDouble(true, 0.15211087F);
                return "";
            }
        }
        stubLong();
        Logger.warn("WaveForCookies", "getSign  params contains null!");
        return "";
    }

    /**
     * Removes characters outside the Basic Multilingual Plane, such as emoji, by dropping their
     * four-byte UTF-8 sequences and decoding the rest: "a" + emoji + "b" gives "ab". Returns "" if
     * encoding or decoding fails.
     */
    public static String stripFourByteChars(String str) {
        try {
            List kept = new ArrayList();
            stubDouble(true, 0.8379893F);
            byte[] bytes = str.getBytes("utf-8");
            int length = bytes.length;
            int i = 0;
            for (int index = 0; index < length; index++) {
                byte b = bytes[index];
                // A lead byte 11110xxx starts a four-byte UTF-8 sequence; skip it with its three continuation bytes
                if ((b & 248) == 240 && length - index >= 4) {
                    stubLong();
                    index += 3;
                } else {
                    kept.add(Byte.valueOf(b));
                }
            }
            stubDouble(false, 0.0194844F);
            int size = kept.size();
            byte[] result = new byte[size];
            // i is declared before the first loop but serves only here, as the copy index.
            for (; i < size; i++) {
                result[i] = (Byte) kept.get(i);
            }
            stubDouble(true, 0.63048595F);
            return new String(result, "utf-8");
        } catch (Exception e) {
            Logger.error("WaveForCookies", e.getMessage(), new Throwable());
            stubLong();
            return "";
        }
    }

    // The stub methods return fixed values; calls to them have no effect.
    public static double stubDouble(boolean flag, float value) {
        return 0.14608598535292205;
    }

    public static long stubLong() {
        return 5694108817555011099L;
    }
}
