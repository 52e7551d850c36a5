/*
 * Checks DrAppJsonConfig's cache of the app JSON config, kept in default MMKV under
 * "DRGetAppJsonConfig". saveConfig stamps the stored JSON with an expiredAt twelve hours ahead,
 * and load answers from an unexpired cache without a request. An expired entry reads back as null.
 * The second test runs against a PortalServerRule server and checks that a listener can call load
 * again from inside its own failed callback and still get the second answer.
 */
package app.home.config.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.home.config.DrAppJsonConfig;
import app.home.config.callback.JsonResponseListener;
import standin.PortalServerRule;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigLoaderTest {
    @Rule
    public final PortalServerRule portal = new PortalServerRule();

    @Test
    public void aConfigIsCachedForTwelveHoursAndServedFromTheCacheUntilItExpires() throws Exception {
        DrAppJsonConfig loader = new DrAppJsonConfig();
        long before = System.currentTimeMillis();
        loader.saveConfig(new JSONObject("{\"guide\":1}"));
        long expiredAt = new JSONObject(MMKV.defaultMMKV().decodeString("DRGetAppJsonConfig")).getLong("expiredAt");
        // expiredAt is bounded by the clock both before and after saving, which allows for time
        // passing during the call.
        assertTrue(expiredAt >= before + TimeUnit.HOURS.toMillis(12));
        assertTrue(expiredAt <= System.currentTimeMillis() + TimeUnit.HOURS.toMillis(12));

        // Within the twelve hours load answers at once from the cache, without a request.
        List<JSONObject> answers = new ArrayList<>();
        loader.load(answers::add);
        assertEquals(1, answers.size());
        assertEquals(1, answers.get(0).getInt("guide"));
        assertEquals(false, loader.loading);

        // saveConfig keeps an expiredAt already in the JSON. One millisecond in the past is
        // expired, so getCachedConfig returns null.
        loader.saveConfig(new JSONObject().put("guide", 1).put("expiredAt", System.currentTimeMillis() - 1));
        assertEquals(null, loader.getCachedConfig());
    }

    @Test
    public void aListenerThatLoadsAgainFromItsFailedAnswerGetsTheRetrysAnswer() throws Exception {
        DrAppJsonConfig loader = new DrAppJsonConfig();
        List<JSONObject> answers = new ArrayList<>();
        loader.load(new JsonResponseListener() {
            @Override
            public void onResponse(JSONObject json) {
                answers.add(json);
                // The server has no config yet, so the first answer is null. The listener puts a
                // config on the server before loading again, so the retry can succeed.
                if (json == null) {
                    try {
                        portal.server.configs.put("GetAppJsonConfig", new JSONObject().put("guide", 2));
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                    // This nested load only gets its answer if the loader is no longer marked as
                    // loading when it calls back.
                    loader.load(this);
                }
            }
        });
        Waits.until(() -> answers.size() == 2);

        assertEquals(null, answers.get(0));
        assertEquals(2, answers.get(1).getInt("guide"));
    }
}
