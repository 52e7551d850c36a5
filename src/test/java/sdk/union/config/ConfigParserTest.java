/*
 * Checks that ConfigParser.parse lets the JSONException through when the response has no data.
 */
package sdk.union.config;

import static org.junit.Assert.assertThrows;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The common config's parser; a good answer is read in SwitchPolicyManagerTest. */
@RunWith(RobolectricTestRunner.class)
public class ConfigParserTest {

    @Test
    public void aResponseWithoutDataRethrowsTheJsonError() {
        ConfigParser parser = new ConfigParser(RuntimeEnvironment.getApplication());

        // An empty object has no data field, so parsing fails with JSONException.
        assertThrows(JSONException.class, () -> parser.parse(new JSONObject()));
    }
}
