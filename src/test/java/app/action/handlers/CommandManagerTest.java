/*
 * Checks that CommandManager passes a request to the installed plugin and delivers the plugin's
 * answer command to the request's listener. Before each test, the CommandManager and
 * SwitchPolicyManager singletons are cleared and a new plugin is installed. SdkManager.init then
 * connects to the plugin, and the connection completes only when the main looper runs. Requests go
 * out as command 50201 carrying the params as JSON plus the package name. Answers come back as
 * 50202, and exit answers as 20005.
 */
package app.action.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import account.SwitchPolicyManager;
import app.sdk.core.account.SdkManager;
import app.sdk.core.api.DegradeConfig;
import app.sdk.core.api.ExitListener;
import authentic.request.CertifyRequest;
import standin.FakePlugin;

@RunWith(RobolectricTestRunner.class)
public class CommandManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private FakePlugin plugin;
    private final List<Integer> answers = new ArrayList<>();

    @Before
    public void installPlugin() {
        // Both singletons are cleared so each test connects afresh; otherwise the connection from
        // an earlier test would already be up.
        CommandManager.instance = null;
        SwitchPolicyManager.instance = null;
        plugin = new FakePlugin(app);
    }

    private void request() {
        CertifyRequest request = new CertifyRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("openId", "o-1");
        // The params given through send become the JSON body the plugin receives, {"openId":"o-1"}
        // here.
        request.send(params);
        // answers::add records each result code that the listener receives.
        CommandManager.getInstance().sendRequest(request, answers::add, app.getPackageName());
    }

    private void answer(String json) throws RemoteException {
        // notifyEvent is the plugin calling back on its client. The handling is posted to the main
        // thread, so idling the looper delivers it.
        plugin.client.notifyEvent(50202, json);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aRequestGoesToThePluginAndItsAnswerCommandReachesTheListener() throws Exception {
        SdkManager.getInstance().init(app, "105001", false, new DegradeConfig());
        // Idling lets the plugin connection complete before the request goes out.
        ShadowLooper.idleMainLooper();

        request();
        answer("{\"authenticResultCode\":\"0\"}");

        assertEquals("50201 {\"openId\":\"o-1\"} " + app.getPackageName(), plugin.received.get(0));
        assertEquals(List.of(0), answers);
    }

    @Test
    public void aTaskSentBeforeThePluginConnectsWaitsForIt() throws Exception {
        SdkManager.getInstance().init(app, "105001", false, new DegradeConfig());
        // The connection is not yet up, so the request is queued and nothing reaches the plugin.
        request();
        assertTrue(plugin.received.isEmpty());

        ShadowLooper.idleMainLooper();

        // Once the connection completes, the queued task is sent exactly once.
        assertEquals(1, plugin.received.size());
    }

    @Test
    public void anAnswerWithoutANumberFailsTheCheckWith104() throws Exception {
        SdkManager.getInstance().init(app, "105001", false, new DegradeConfig());
        ShadowLooper.idleMainLooper();

        request();
        // "none" cannot be parsed as a number, so the check fails and the listener gets 104.
        answer(new JSONObject().put("authenticResultCode", "none").toString());

        assertEquals(List.of(104), answers);
    }

    @Test
    public void anExitAnswerWithoutItsTypeCancelsTheExit() throws Exception {
        SdkManager.getInstance().init(app, "105001", false, new DegradeConfig());
        ShadowLooper.idleMainLooper();
        List<String> heard = new ArrayList<>();
        SdkManager.getInstance().exit(null, new ExitListener() {
            @Override public void onExitConfirm() { heard.add("confirm"); }
            @Override public void onExitCancel() { heard.add("cancel"); }
        });

        // The exit answer is an empty object with no type, which the exit listener hears as a
        // cancel.
        plugin.client.notifyEvent(20005, "{}");
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("cancel"), heard);
    }
}
