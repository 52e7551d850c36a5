package host.client.shell.loader;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.ads.sdk.core.network.NetworkHelper;
import server.standin.PortalServer;
import vch.qqf.common.loader.QfqNetworkLoader;

@RunWith(RobolectricTestRunner.class)
public class NetworkLoaderImplTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = new PortalServer();
        System.setProperty(NetworkHelper.SERVER_PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty(NetworkHelper.SERVER_PROPERTY);
        server.stop();
    }

    /** Idles the main looper until the answers are in. */
    private static void await(List<?> answers) throws InterruptedException {
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theCommonLibrarysRequestsReachTheServerAndAnswerOnTheMainThread() throws Exception {
        server.member.put("nickname", "Ann");
        List<Object> answers = new ArrayList<>();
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
        new NetworkLoaderImpl().postQfqDataWithPath("https://portal.example/", "v1/getuser", new JSONObject(), callback);
        await(answers);
        assertEquals("Ann", ((JSONObject) answers.get(0)).getJSONObject("model").getString("nickname"));

        // An unknown path is an HTTP error, reported as such.
        answers.clear();
        new NetworkLoaderImpl().getQfqDataWithPath("https://portal.example/", "v1/nothing", null, callback);
        await(answers);
        assertEquals(List.of("error"), answers);
    }
}
