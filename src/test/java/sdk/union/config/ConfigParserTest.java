package sdk.union.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigParserTest {

    @Test
    public void readsTheKeysOfTheValueStringIntoTheResultMap() throws Exception {
        JSONObject response = new JSONObject()
                .put("data", new JSONObject().put("value", "{\"payMode\":\"h5\",\"retry\":3}"));

        Map<?, ?> data = (Map<?, ?>) new ConfigParser(RuntimeEnvironment.getApplication()).parse(response).getData();

        assertEquals(2, data.size());
        assertEquals("h5", data.get("payMode"));
        assertEquals("3", data.get("retry"));
    }

    @Test
    public void aResponseWithoutDataRethrowsTheJsonError() {
        ConfigParser parser = new ConfigParser(RuntimeEnvironment.getApplication());

        assertThrows(JSONException.class, () -> parser.parse(new JSONObject()));
    }
}
