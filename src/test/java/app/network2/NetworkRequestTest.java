package app.network2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.channel.ChannelRequest;
import standin.UnionServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkRequestTest {
    private UnionServer server;
    private final CountDownLatch answered = new CountDownLatch(1);
    private int code;
    private String channel;

    @Before
    public void startServer() throws Exception {
        server = new UnionServer();
        System.setProperty("union.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("union.server");
        server.stop();
    }

    private void post(String channelInfo) throws InterruptedException {
        ChannelRequest.postChannelInfo("host.sdk.main", channelInfo, (resultCode, info) -> {
            code = resultCode;
            channel = info;
            answered.countDown();
        });
        assertTrue(answered.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void postsTheFormAndParsesTheAnswer() throws Exception {
        server.allowChannel("store-7");

        post("store-7");

        assertEquals(1, code);
        assertEquals("store-7", channel);
        Map<String, String> form = server.requests("/ops/allowChannelInfo").get(0);
        assertEquals("host.sdk.main", form.get("appPackage"));
        assertEquals("store-7", form.get("channelInfo"));
        assertTrue(form.containsKey("s"));
    }

    @Test
    public void aServerThatCannotBeReachedIsANetworkError() throws Exception {
        server.stop();

        post("store-7");

        assertEquals(-1, code);
    }

    @Test
    public void anAnswerOtherThan200IsAServerError() throws Exception {
        System.setProperty("union.server", server.url() + "/none");

        post("store-7");

        assertEquals(-2, code);
    }
}
