/*
 * Stands in for the plug-in's AIDL service inside Robolectric: the constructor installs the
 * plug-in package and registers this object as the binder for the plug-in's bind intent. Calls
 * from the app then land here directly. setClient keeps the client so a test can answer through
 * it, and notifyResult records each result the app sends.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import app.plugin.aidl.Client;
import app.plugin.aidl.ExecuteService;
import app.plugin.aidl.PayAndRechargeCallBack;
import app.plugin.aidl.PayCallBack;
import app.plugin.aidl.SinglePayCallBack;

/**
 * The union plug-in's service as far as the tests need it: it is installed and bindable, trusts
 * every client, keeps the commands it is sent, and the test answers through its client.
 */
public class FakePlugin extends ExecuteService.ExecuteServiceStub {
    /**
     * Stays null until the app calls setClient during binding.
     */
    public Client client;
    public final List<String> received = new ArrayList<>();

    public FakePlugin(Application app) {
        // Attaching under the service's descriptor lets the in-process stub be found for that
        // interface without a real binder.
        attachInterface(this, "com.vivo.plugin.aidl.ExecuteServiceAIDL");
        PackageInfo info = new PackageInfo();
        info.packageName = "com.vivo.sdkplugin";
        info.versionCode = 1600;
        // Installing the package lets lookups of the plug-in by package name succeed.
        shadowOf(app.getPackageManager()).installPackage(info);
        // Any bindService with this action and package gets this object as its binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.vivo.plugin.aidl.ExecuteServiceAIDL").setPackage("com.vivo.sdkplugin"),
                new ComponentName("com.vivo.sdkplugin", "Service"), this);
    }

    @Override public void setClient(Client client, String name, String value, int code, int flags) {
        this.client = client;
    }

    @Override public void notifyResult(int code, String message, String data, int status) {
        // Kept as "code message data"; status is not recorded.
        received.add(code + " " + message + " " + data);
    }

    @Override public boolean verifyClient(String name, String value, Client client) {
        // Every client is accepted, so binding never fails on verification.
        return true;
    }

    @Override public IBinder asBinder() {
        return this;
    }

    /**
     * Calls the tests do not need do nothing.
     */
    @Override public void release(String key) {}
    @Override public void submitOrder(String a, String b, String c, String d, String e) {}
    @Override public void registerCallback(IBinder binder, String name) {}
    @Override public void disconnect() {}
    @Override public void executePay(String r, PayCallBack p, PayAndRechargeCallBack q, int t, SinglePayCallBack s) {}
}
