/*
 * Seeds the portal server rule with three named configs and one AB test, then fires four
 * asynchronous fetches: three through ConfigLoaderImpl and one through the registry's config
 * service. The test waits until all four callbacks have filled a shared map and then checks one
 * field from each answer. Each fetch writes under its own key, so the size check copes with
 * answers arriving in any order.
 */
package host.client.shell.loader;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.core.main.config.WithdrawConfig;
import app.home.config.DrAppJsonConfig;
import app.home.config.PullUpAppConfig2;
import app.service.ServiceRegistry;
import standin.PortalServerRule;
import standin.Waits;

/** The remote configs that the common library and the app's config service ask the server for. */
@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderImplTest {
    @Rule
    public final PortalServerRule portal = new PortalServerRule();

    /**
     * Clears the singletons' cached configs so a later test fetches from its server instead of
     * reading these.
     */
    @After
    public void forgetTheConfigs() {
        DrAppJsonConfig.getInstance().cachedConfig = null;
        PullUpAppConfig2.getInstance().cachedConfig = null;
        WithdrawConfig.getInstance().cachedConfig = null;
    }

    @Test
    public void eachRemoteConfigAndAbTestLoadsFromTheServer() throws Exception {
        portal.server.configs.put("GetAppJsonConfig", new JSONObject().put("realname", true))
                .put("PullUpAppConfigConfig2", new JSONObject().put("wechartLoginWin", true))
                .put("GetWithdrawConfig", new JSONObject().put("minCash", 0.3));
        // The AB test is keyed by the string "7", matching the id 7 passed to fetchAbTestData
        // below.
        portal.server.abTests.put("7", new JSONObject().put("group", "b"));
        Map<String, JSONObject> answers = new HashMap<>();
        ConfigLoaderImpl loader = new ConfigLoaderImpl();
        loader.fetchAbTestData(7, json -> answers.put("ab", json));
        loader.fetchFunctionConfigData(json -> answers.put("function", json));
        loader.fetchWithdrawConfigData(json -> answers.put("withdraw", json));
        // The app's config service is expected to answer with the GetAppJsonConfig entry, whose
        // realname value is checked below.
        ServiceRegistry.getConfigService().fetchConfig(json -> answers.put("app", json));
        Waits.until(() -> answers.size() == 4);

        assertEquals("b", answers.get("ab").getString("group"));
        assertEquals(true, answers.get("function").getBoolean("wechartLoginWin"));
        // A delta of 0 demands exactly 0.3 back.
        assertEquals(0.3, answers.get("withdraw").getDouble("minCash"), 0);
        assertEquals(true, answers.get("app").getBoolean("realname"));
    }
}
