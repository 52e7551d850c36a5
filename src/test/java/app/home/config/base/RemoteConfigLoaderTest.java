package app.home.config.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.home.config.DrAppJsonConfig;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigLoaderTest {

    @Test
    public void aConfigIsCachedForTwelveHoursAndServedFromTheCacheUntilItExpires() throws Exception {
        DrAppJsonConfig loader = new DrAppJsonConfig();
        long before = System.currentTimeMillis();
        loader.saveConfig(new JSONObject("{\"guide\":1}"));
        long expiredAt = new JSONObject(MMKV.defaultMMKV().decodeString("DRGetAppJsonConfig")).getLong("expiredAt");
        assertTrue(expiredAt >= before + TimeUnit.HOURS.toMillis(12));
        assertTrue(expiredAt <= System.currentTimeMillis() + TimeUnit.HOURS.toMillis(12));

        // Within the twelve hours load answers at once from the cache, without a request.
        List<JSONObject> answers = new ArrayList<>();
        loader.load(answers::add);
        assertEquals(1, answers.size());
        assertEquals(1, answers.get(0).getInt("guide"));
        assertEquals(false, loader.loading);

        loader.saveConfig(new JSONObject().put("guide", 1).put("expiredAt", System.currentTimeMillis() - 1));
        assertEquals(null, loader.getCachedConfig());
    }
}
