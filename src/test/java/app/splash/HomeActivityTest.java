/*
 * Checks HomeActivity's bridge to the Cocos game script. scriptCalls builds the call the script
 * would send: a Base64 JSON object inside an envelope with a callback id, dispatched on the
 * "JavaObserve" event. Whatever the activity sends back lands in the wrapper's sentToScript, and
 * decode unpacks it. The tests cover answers under the callback id, the back key, the script
 * hearing the app leave and return, and WeChat bind results driven by ObservableFlag.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.view.KeyEvent;

import androidx.lifecycle.Lifecycle;

import com.cocos.lib.JsbBridgeWrapper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.main.StartFlow;
import app.session.ObservableFlag;

/**
 * The game container: the Cocos "JavaObserve" router to the page bridge, its back key, and the
 * app's going to the background and back, as the process lifecycle tells it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Each entry is an event name and its payload as sent to the script. The list belongs to the
     * wrapper singleton, so setUp clears it.
     */
    private final List<String[]> toScript = JsbBridgeWrapper.getInstance().sentToScript;
    private HomeActivity home;

    @Before
    public void setUp() {
        // The engine's script listeners live as long as the process, which Robolectric keeps between tests.
        ((Map<?, ?>) ReflectionHelpers.getField(JsbBridgeWrapper.getInstance(), "listeners")).clear();
        toScript.clear();
        // Built after the clearing, so this screen's listeners are the only ones registered.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static String base64(String text) {
        // NO_WRAP keeps the encoded text on one line inside the JSON envelope.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static JSONObject decode(String[] event) throws Exception {
        JSONObject envelope = new JSONObject(event[1]);
        // The data field is decoded back to JSON, and the envelope's responseId is copied in
        // (empty when absent), so one object carries everything a test checks.
        JSONObject data = new JSONObject(new String(Base64.decode(envelope.getString("data"), Base64.DEFAULT), StandardCharsets.UTF_8));
        return data.put("responseId", envelope.optString("responseId"));
    }

    /** What the game's script sends: the call, Base64 in the envelope, with its callback id. */
    private static void scriptCalls(String action, String callbackId, String... args) throws Exception {
        JSONObject call = new JSONObject().put("actionName", action).put("args", new JSONArray(args));
        JSONObject envelope = new JSONObject().put("data", base64(call.toString())).put("callbackId", callbackId);
        JsbBridgeWrapper.getInstance().dispatchEventToNative("JavaObserve", envelope.toString());
    }

    @Test
    public void aScriptCallIsAnsweredUnderItsCallbackIdAndAVoidOneIsNot() throws Exception {
        scriptCalls("getDeviceInfo", "js_cb_1");
        // Exactly one answer: the device info.
        assertEquals(1, toScript.size());
        assertEquals("JavaObserve", toScript.get(0)[0]);
        JSONObject answer = decode(toScript.get(0));
        assertEquals("js_cb_1", answer.getString("responseId"));
        assertEquals("getDeviceInfo", answer.getString("actionName"));
        // The result is itself a JSON string, so it is parsed again to look for the manufacturer
        // field.
        assertTrue(new JSONObject(answer.getString("result")).has("manufacturer"));

        scriptCalls("registerOnBackPressedListen", "js_cb_2");
        ShadowLooper.idleMainLooper();
        // Registering the back listener sends nothing to the script: the list still holds only the
        // earlier answer.
        assertEquals(1, toScript.size());
        assertTrue(home.isBackHandled());
    }

    /**
     * Sends a full down-up back press, then runs the main looper so the work it posts, such as the
     * toast or the message to the script, happens.
     */
    private void pressBack() {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backGoesToThePageWhileItAsksAndTheFirstPlainPressOnlyWarns() throws Exception {
        pressBack();
        // Without a registered listener, the first press only shows the exit warning and leaves
        // the screen open.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        home.enableBackHandling();
        pressBack();
        // With handling on, the press goes to the script as an onBack call instead.
        assertEquals("onBack", decode(toScript.get(toScript.size() - 1)).getString("actionName"));
    }

    @Test
    public void onceTheScriptAsksItHearsTheAppLeaveAndReturn() throws Exception {
        // Stopped in finally, whatever the outcome, so it does not carry into later tests.
        StartFlow flow = new StartFlow(true);
        try {
            ActivityController<HomeActivity> game = Robolectric.buildActivity(HomeActivity.class).setup();
            scriptCalls("observerLifecycle", "js_cb_3");
            game.pause().stop();
            // The process lifecycle reports going to the background only after a short delay, so
            // the looper runs a full second before onHide is expected.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals("onHide", decode(toScript.get(toScript.size() - 1)).getString("actionName"));
            game.restart().start().resume();
            ShadowLooper.idleMainLooper();
            assertEquals("onShow", decode(toScript.get(toScript.size() - 1)).getString("actionName"));
        } finally {
            flow.stop();
        }
    }

    @Test
    public void theWeChatBindResultReachesTheGame() throws Exception {
        // The bind request is made while the screen is resumed.
        assertEquals(Lifecycle.State.RESUMED, home.getLifecycle().getCurrentState());
        ObservableFlag.getInstance().updateFlag(false);
        // Requested while unbound; the flag turning true reports the bind, which reaches the
        // script as bindWechatResult with args ["1"].
        home.requestWechatBind("bindWechatResult");
        ObservableFlag.getInstance().updateFlag(true);
        ShadowLooper.idleMainLooper();
        JSONObject event = decode(toScript.get(toScript.size() - 1));
        assertEquals("bindWechatResult", event.getString("actionName"));
        assertEquals("[\"1\"]", event.getJSONArray("args").toString());
    }

    @Test
    public void aBindAskedWhileStillBoundDoesNotBlockTheNextOne() throws Exception {
        // The flag lives as long as the process: a fresh one, without earlier screens' observers.
        ObservableFlag.instance = new ObservableFlag();
        // The first request is made while already bound.
        ObservableFlag.getInstance().updateFlag(true);
        home.requestWechatBind("bindWechatResult");
        // Unbound meanwhile; the game asks again and the bind succeeds.
        ObservableFlag.getInstance().updateFlag(false);
        home.requestWechatBind("bindWechatResult");
        // After the second request the flag turns true and the game receives ["1"], so the first
        // request did not block it.
        ObservableFlag.getInstance().updateFlag(true);
        ShadowLooper.idleMainLooper();
        assertEquals("[\"1\"]", decode(toScript.get(toScript.size() - 1)).getJSONArray("args").toString());
    }
}
