/*
 * Checks the forms that SdkReporter posts to the union server's report path; each test reads the
 * first form that await returns for that path.
 */
package app.report.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sdk.core.api.AppConfig;
import standin.UnionServerRule;

@RunWith(RobolectricTestRunner.class)
public class SdkReporterTest {
    @Rule
    public final UnionServerRule union = new UnionServerRule();

    @Test
    public void anOrderIsReportedWithTheSdkAndDeviceValues() throws Exception {
        // No platform order number is set, and the form must not carry one.
        AppConfig order = new AppConfig.Builder().setAppId("105001").setCpOrderNumber("cp-42").setOrderAmount("600").build();

        SdkReporter.reportOrder(RuntimeEnvironment.getApplication(), order);

        Map<String, String> form = union.server.await("/vcoin/reportchannelinfo", 1).get(0);
        assertEquals("105001", form.get("appid"));
        assertEquals("cp-42", form.get("cpOrderNumber"));
        assertFalse(form.containsKey("orderNumber"));
        // The SDK version is a fixed value, while imei and s are checked for presence only.
        assertEquals("4.7.4.1", form.get("sdkversion"));
        assertEquals("host.sdk.main", form.get("packageName"));
        assertTrue(form.containsKey("imei"));
        assertTrue(form.containsKey("s"));
    }

    @Test
    public void anEventIsSentWithItsKeyAndValues() throws Exception {
        // An event goes to the same report path, with its key and its value in custom1.
        SdkReporter.sendEvent(RuntimeEnvironment.getApplication(), "196", "1");

        Map<String, String> form = union.server.await("/vcoin/reportchannelinfo", 1).get(0);
        assertEquals("196", form.get("key"));
        assertEquals("1", form.get("custom1"));
        assertEquals("host.sdk.main", form.get("packageName"));
    }
}
