package app.action.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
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

import app.plugin.aidl.Client;
import app.plugin.aidl.ExecuteService;
import app.plugin.aidl.PayAndRechargeCallBack;
import app.plugin.aidl.PayCallBack;
import app.plugin.aidl.SinglePayCallBack;
import app.sdk.core.account.SdkManager;
import app.sdk.core.api.DegradeConfig;
import authentic.request.CertifyRequest;

@RunWith(RobolectricTestRunner.class)
public class CommandManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Plugin plugin = new Plugin();
    private final List<Integer> answers = new ArrayList<>();

    /** The union plug-in's service, as far as these commands need it: it keeps what it is sent. */
    static class Plugin extends ExecuteService.ExecuteServiceStub {
        Client client;
        final List<String> received = new ArrayList<>();

        Plugin() {
            attachInterface(this, "com.vivo.plugin.aidl.ExecuteServiceAIDL");
        }

        @Override public void setClient(Client client, String name, String value, int code, int flags) {
            this.client = client;
        }

        @Override public void notifyResult(int code, String message, String data, int status) {
            received.add(code + " " + message + " " + data);
        }

        @Override public boolean verifyClient(String name, String value, Client client) {
            return true;
        }

        @Override public void release(String key) {}
        @Override public void submitOrder(String a, String b, String c, String d, String e) {}
        @Override public void registerCallback(IBinder binder, String name) {}
        @Override public void disconnect() {}
        @Override public IBinder asBinder() {
            return this;
        }
        @Override public void executePay(String r, PayCallBack p, PayAndRechargeCallBack q, int t, SinglePayCallBack s) {}
    }

    @Before
    public void installPlugin() {
        CommandManager.instance = null;
        PackageInfo info = new PackageInfo();
        info.packageName = "com.vivo.sdkplugin";
        info.versionCode = 1600;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.vivo.plugin.aidl.ExecuteServiceAIDL").setPackage("com.vivo.sdkplugin"),
                new ComponentName("com.vivo.sdkplugin", "Service"), plugin);
    }

    private void request() {
        CertifyRequest request = new CertifyRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("openId", "o-1");
        request.send(params);
        CommandManager.getInstance().sendRequest(request, answers::add, app.getPackageName());
    }

    private void answer(String json) throws RemoteException {
        plugin.client.notifyEvent(50202, json);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aRequestGoesToThePluginAndItsAnswerCommandReachesTheListener() throws Exception {
        SdkManager.getInstance().init(app, "105001", false, new DegradeConfig());
        ShadowLooper.idleMainLooper();

        request();
        answer("{\"authenticResultCode\":\"0\"}");

        assertEquals("50201 {\"openId\":\"o-1\"} " + app.getPackageName(), plugin.received.get(0));
        assertEquals(List.of(0), answers);
    }

    @Test
    public void aTaskSentBeforeThePluginConnectsWaitsForIt() throws Exception {
        SdkManager.getInstance().init(app, "105001", false, new DegradeConfig());
        request();
        assertTrue(plugin.received.isEmpty());

        ShadowLooper.idleMainLooper();

        assertEquals(1, plugin.received.size());
    }

    @Test
    public void anAnswerWithoutANumberFailsTheCheckWith104() throws Exception {
        SdkManager.getInstance().init(app, "105001", false, new DegradeConfig());
        ShadowLooper.idleMainLooper();

        request();
        answer(new JSONObject().put("authenticResultCode", "none").toString());

        assertEquals(List.of(104), answers);
    }
}
