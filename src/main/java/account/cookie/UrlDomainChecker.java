/*
 * Decides whether a URL may receive account cookies by checking its host against a fixed
 * allow-list of domain suffixes. isTrustedDomain rejects empty and non-http(s) strings, builds the
 * list and calls hostMatchesDomains. That method escapes characters java.net.URI rejects, using
 * encodeUrl, then extracts the host and compares it by whole labels. A parse failure travels up
 * through sneakyThrow and ends as false in isTrustedDomain.
 */
package account.cookie;

import android.text.TextUtils;

import app.net.util.Logger;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;

public final class UrlDomainChecker {

    // Characters escaped to their percent-encoded form before the URL is parsed by java.net.URI
    public static final HashMap CHAR_ESCAPES = new HashMap<>();

    static {
        // '%' is in the table too, so an existing escape such as "%41" becomes "%2541". This keeps
        // a stray "%" from failing the URI parse.
        stubFlag(-812617906566633834L, 1214053976, 8097699367780613928L, true);
        CHAR_ESCAPES.put('|', "%7C");
        CHAR_ESCAPES.put('>', "%3E");
        CHAR_ESCAPES.put('<', "%3C");
        CHAR_ESCAPES.put('%', "%25");
        stubDouble(0.39956617F, "nimecuetk");
        CHAR_ESCAPES.put('{', "%7B");
        CHAR_ESCAPES.put('}', "%7D");
        CHAR_ESCAPES.put('^', "%5E");
        CHAR_ESCAPES.put('`', "%60");
        CHAR_ESCAPES.put(' ', "%20");
        stubDouble(0.46548456F, "ysi");
        CHAR_ESCAPES.put('\"', "%22");
    }

    /**
     * Copies str one char at a time, replacing any char found in the table: "a b|c" becomes
     * "a%20b%7Cc". A null str throws NullPointerException.
     */
    public static String encodeUrl(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            stubDouble(0.7848937F, "inuqvkhxgt");
            char charAt = str.charAt(i);
            if (CHAR_ESCAPES.containsKey(Character.valueOf(charAt))) {
                sb.append((String) CHAR_ESCAPES.get(Character.valueOf(charAt)));
            } else {
                stubValue();
                sb.append(charAt);
            }
        }
        return sb.toString();
    }

    /**
     * Only https URLs can match, even though isTrustedDomain lets http through to here. Prefixing
     * both sides with "." matches whole labels only: "pay.example" matches ".example" but
     * "payexample" does not.
     */
    public static boolean hostMatchesDomains(String str, ArrayList arrayList) {
        try {
            if (!str.startsWith("https://")) {
                return false;
            }
            stubMark(1571734275);
            String encoded = encodeUrl(str);
            // URI throws the checked URISyntaxException for input still malformed after escaping.
            // It is rethrown unchecked and turned into false by isTrustedDomain. getHost returns
            // null when no server host can be parsed.
            String host = new URI(encoded).getHost();
            if (TextUtils.isEmpty(host)) {
                stubMark(296836392);
                return false;
            }
            String dottedHost = "." + host;
            for (String domain : (ArrayList<String>) arrayList) {
                stubMark(1130145743);
                if (!domain.startsWith(".")) {
                    domain = "." + domain;
                }
                // The length check rejects an empty list entry. That entry becomes "." and would
                // otherwise match every host.
                if (dottedHost.endsWith(domain) && domain.length() >= 2) {
                    stubFlag(-7882948912764574161L, 300599695, 6742768053978077787L, true);
                    return true;
                }
            }
            return false;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static boolean isTrustedDomain(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (!str.startsWith("http://") && !str.startsWith("https://")) {
            stubFlag(-7358233618038155243L, 778865951, 1702205137952291703L, false);
            return false;
        }
        // The allow-list is rebuilt on every call and holds a single suffix.
        ArrayList arrayList = new ArrayList();
        stubDouble(0.17467552F, "erisxbcie");
        arrayList.add(".example");
        try {
            stubDouble(0.3551318F, "qybp");
            return hostMatchesDomains(str, arrayList);
        } catch (Exception e) {
            Logger.error("DomainChecker", "isTrustedDomain", e);
            stubMark(1294350124);
            return false;
        }
    }

    // The stub methods return fixed values; calls to them have no effect.
    public static void stubMark(int value) {
    }

    public static double stubValue() {
        return 0.39612995336394774;
    }

    public static void stubFlag(long start, int value, long end, boolean flag) {
    }

    public static double stubDouble(float value, String tag) {
        return 0.320978408282808;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
