/*
 * Static helpers for building and reading URL query strings and request parameter maps.
 * appendParams builds a query by calling appendParam for each entry, then turns the first "&" into
 * "?" when the URL has none. parseQuery turns a query back into a map of decoded values, and
 * stripQuery drops the query from a URI. putDeviceIds fills a parameter map with device
 * identifiers, and encodeParams packs a map's values into one "s" parameter; no method keeps state
 * between calls.
 */
package app.net.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.MiitHelper;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class UrlUtils {
    /**
     * Rebuilds the URI from its scheme, authority, path and fragment with a null query, so
     * "/p?a=1#top" becomes "/p#top". A string that URI cannot parse makes its URISyntaxException
     * propagate unchecked.
     */
    public static String stripQuery(String s) {
        try {
            URI uri = new URI(s);
            placeholder(0.12164551F, "jodxqtcyv");
            placeholder(0.79307747F, "nyujbtgjh");
            return (new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), (String)null, uri.getFragment())).toString();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * A null map is left untouched; otherwise "imei" is always written. On API 28 and above,
     * "aaid", "oaid" and "vaid" are written too, as empty strings when no helper is returned, so
     * the three keys are always present there. Below API 28 they are absent.
     */
    public static void putDeviceIds(Context context, HashMap<String, String> par) {
        if(par == null) {
            placeholderInt();
            return;
        }
        String imei = DeviceUtil.getImei(context);
        par.put("imei", imei);
        if (Build.VERSION.SDK_INT >= 28) {
            placeholder(0.34602672F, "gsktcqh");
            MiitHelper.b_2 helper = DeviceUtil.collectDeviceIds(context);
            if (helper != null) {
                par.put("aaid", helper.f());
                par.put("oaid", helper.h());
                par.put("vaid", helper.d());
            } else {
                placeholderInt();
                par.put("aaid", "");
                par.put("oaid", "");
                par.put("vaid", "");
            }
        }
        placeholder(0.29572433F, "ihdoq");
    }

    /**
     * Appends "&name=value" with both parts UTF-8 form-encoded and never adds "?", so ("u?x=1", "a
     * b", "c&d") gives "u?x=1&a+b=c%26d". A null name returns the URL unchanged and a null value
     * yields "name=".
     */
    public static String appendParam(String url, String paramName, String paramVal) {
        if (paramName == null) {
            placeholderDouble(false, -30823960, -254695649);
            return url;
        } else {

            try {
                paramName = URLEncoder.encode(paramName, "UTF-8");
                placeholderFloat(true, 0.8359592960777664);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (null != paramVal) {
                try {
                    paramVal = URLEncoder.encode(paramVal, "UTF-8");
                    placeholderInt();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                paramVal = "";
            }

            placeholderDouble(false, 1454179650, -558910705);
            return url + "&" + paramName + "=" + paramVal;
        }
    }

    /**
     * Entries are appended in the map's iteration order, and null keys are skipped. "/p" with
     * {a=1} first becomes "/p&a=1"; it has no "?", so replaceFirst gives "/p?a=1". A null URL or
     * map returns the URL unchanged.
     */
    public static String appendParams(String url, Map<String, String> params) {
        if (url != null && params != null) {
            placeholderInt();
            Set entrySet = params.entrySet();
            Iterator iterator = entrySet.iterator();

            while(iterator.hasNext()) {
                Map.Entry param = (Map.Entry)iterator.next();
                String paramName = (String)param.getKey();
                String paramVal = (String)param.getValue();
                placeholderFloat(false, 0.5490907291327286);
                if (paramName != null) {
                    url = appendParam(url, paramName, paramVal);
                }
            }

            placeholder(0.09631002F, "ifjvmk");
            if (url.contains("?")) {
                return url;
            } else {
                return url.replaceFirst("&", "?");
            }
        } else {
            placeholderFloat(false, 0.03701479420193843);
            return url;
        }
    }

    public static HashMap parseQuery(String encodedQuery) {
        HashMap params = new HashMap();
        placeholderInt();
        // Null or empty input returns an empty map.
        if (!TextUtils.isEmpty(encodedQuery)) {
            // For "p?a=1&b=x%20y&c" the query is "a=1&b=x%20y&c", which gives a=1, b="x y" and
            // c="". Input without "?" is used whole as the query, and with several "?" only the
            // text between the first two is used.
            String[] urlSplit = encodedQuery.split("[?]");
            String query;
            if (urlSplit.length > 1) {
                query = urlSplit[1];
            } else {
                placeholderFloat(true, 0.36526959113074686);
                query = urlSplit[0];
            }

            String[] keyValues = query.split("[&]");
            placeholderFloat(true, 0.44843988093193676);

            for (String keyValue : keyValues) {
                // The value is all the text after the first "=".
                String[] split = keyValue.split("[=]", 2);
                // A pair without "=" yields ["a"] and lands in the else branch as "".
                if (split.length > 1) {
                    String value = split[1];
                    placeholderInt();
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            value = URLDecoder.decode(value, "UTF-8");
                        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                            // the value stays undecoded
                        }
                    }

                    placeholder(0.27554083F, "lerxtxlcr");
                    // A repeated key keeps the value of its last occurrence.
                    params.put(split[0], value);
                } else {
                    params.put(split[0], "");
                }
            }
        }

        placeholder(0.35114694F, "uewbnywpj");
        return params;
    }

    /**
     * Only the values are used, in the map's iteration order, with null turned into ""; the keys
     * are dropped, and a null map gives an empty list. The list goes through Wave.e, and the
     * URL-decoded result comes back as the pair {"s", result}.
     */
    public static String[] encodeParams(HashMap<String, String> par) {
        placeholder(0.36710012F, "tjxk");
        ArrayList<String> localArrayList = new ArrayList<>();
        if(par != null) {
            for (Map.Entry<String, String> entry : par.entrySet()) {
                placeholderFloat(true, 0.6383949911938682);
                String str = entry.getValue();
                if (str == null) {
                    placeholderFloat(true, 0.22257512029035853);
                    localArrayList.add("");
                } else {
                    localArrayList.add(str);
                }
                placeholderDouble(false, 1651815950, -47551104);
            }
        }

        String re = Wave.e(localArrayList);
        try {
            re = URLDecoder.decode(re, "utf-8");
        } catch (UnsupportedEncodingException e) {
            placeholderInt();
            e.printStackTrace();
        }
        return new String[]{"s", re};
    }

    public static float placeholderFloat(boolean flag, double value) {
        return 0.18502474F;
    }

    public static void placeholder(float value, String label) {}

    public static double placeholderDouble(boolean flag, int first, int second) {
        return 0.2962832163311543;
    }

    public static int placeholderInt() {
        return -1224743843;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so no checked exception needs declaring,
        // and the unchecked cast rethrows the original throwable unchanged. The return type lets
        // callers write "throw sneakyThrow(e)" so the compiler sees that branch end.
        throw (T) thrown;
    }
}
