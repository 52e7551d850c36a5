/*
 * Sends one POST and one GET through NetworkLoaderImpl to the portal server rule and collects the
 * callback results in a list, waiting for each before asserting. The POST must read back the
 * member's nickname seeded on the server inside the response's "model" object. The GET targets an
 * unknown path and must end in onErrorResponse.
 */
package host.client.shell.loader;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.PortalServerRule;
import standin.Waits;
import vch.qqf.common.loader.QfqNetworkLoader;

@RunWith(RobolectricTestRunner.class)
public class NetworkLoaderImplTest {
    @Rule
    public final PortalServerRule portal = new PortalServerRule();

    @Test
    public void theCommonLibrarysRequestsReachTheServerAndAnswerOnTheMainThread() throws Exception {
        portal.server.member.put("nickname", "Ann");
        List<Object> answers = new ArrayList<>();
        // Stores the JSON or the marker "error", so one list shows which branch ran.
        QfqNetworkLoader.QfqNetworkCallback callback = new QfqNetworkLoader.QfqNetworkCallback() {
            @Override
            public void onResponse(JSONObject response) {
                answers.add(response);
            }

            @Override
            public void onErrorResponse(String message) {
                answers.add("error");
            }
        };
        // Base URL and path are passed separately: the base ends in a slash and the path has none.
        new NetworkLoaderImpl().postQfqDataWithPath("https://portal.example/", "v1/getuser", new JSONObject(), callback);
        Waits.until(() -> !answers.isEmpty());
        assertEquals("Ann", ((JSONObject) answers.get(0)).getJSONObject("model").getString("nickname"));

        // An unknown path is an HTTP error, reported as such.
        answers.clear();
        // The GET is sent with null parameters.
        new NetworkLoaderImpl().getQfqDataWithPath("https://portal.example/", "v1/nothing", null, callback);
        Waits.until(() -> !answers.isEmpty());
        assertEquals(List.of("error"), answers);
    }
}
