/*
 * Checks the encrypted cookie store, read back by account, and the query parser keeping equals
 * signs inside values.
 */
package app.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CookieEncryptUtilTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void cookiesAreKeptEncryptedUnderTheAccountAndReadBack() throws Exception {
        String cookies = "vivo_account_cookie_iqoo_vivotoken=t-1; vvf_phone=138";

        // The account name is also the file name under the files directory, which is why the raw
        // file is read from there.
        CookieEncryptUtil.encryptToFile(app, "0123456789abcdef", cookies);
        CookieEncryptUtil.saveLastAccount(app, "0123456789abcdef");

        // The stored bytes must differ from the plain cookie string, while decrypting by the same
        // account gives it back exactly.
        assertNotEquals(cookies, new String(Files.readAllBytes(new File(app.getFilesDir(), "0123456789abcdef").toPath())));
        assertEquals("0123456789abcdef", CookieEncryptUtil.readLastAccount(app));
        assertEquals(cookies, CookieEncryptUtil.decryptToString(app, "0123456789abcdef"));
    }

    @Test
    public void aQueryValueKeepsItsEqualsSigns() {
        // Each pair must split only at its first equals sign, or the padding at the end of sign
        // would be lost.
        Map<?, ?> query = UrlUtils.parseQuery("https://pay.example/cashier?sign=YWJj==&packageName=host.sdk.main");

        assertEquals("YWJj==", query.get("sign"));
        assertEquals("host.sdk.main", query.get("packageName"));
    }
}
