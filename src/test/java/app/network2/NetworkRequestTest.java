/*
 * Checks ChannelRequest.postChannelInfo against the union server rule. The callback stores its
 * code and channel and counts down a latch, which post waits on for up to ten seconds. The three
 * results covered are 1 for an allowed channel, -1 when the server cannot be reached and -2 for an
 * answer other than 200.
 */
package app.network2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.channel.ChannelRequest;
import standin.UnionServerRule;

@RunWith(RobolectricTestRunner.class)
public class NetworkRequestTest {
    @Rule
    public final UnionServerRule union = new UnionServerRule();
    /**
     * One count, as each test posts once.
     */
    private final CountDownLatch answered = new CountDownLatch(1);
    private int code;
    private String channel;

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
        // The server is told to allow this channel before the post.
        union.server.allowChannel("store-7");

        post("store-7");

        assertEquals(1, code);
        assertEquals("store-7", channel);
        Map<String, String> form = union.server.requests("/ops/allowChannelInfo").get(0);
        assertEquals("host.sdk.main", form.get("appPackage"));
        assertEquals("store-7", form.get("channelInfo"));
        // The form also carries an s field, checked for presence only.
        assertTrue(form.containsKey("s"));
    }

    @Test
    public void aServerThatCannotBeReachedIsANetworkError() throws Exception {
        // With the server stopped, the connection fails and the callback gets the network error.
        union.server.stop();

        post("store-7");

        assertEquals(-1, code);
    }

    @Test
    public void anAnswerOtherThan200IsAServerError() throws Exception {
        // Pointing the property at a path this server does not serve gives an answer other than
        // 200.
        System.setProperty("union.server", union.server.url() + "/none");

        post("store-7");

        assertEquals(-2, code);
    }
}
