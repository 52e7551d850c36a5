/*
 * Hosts the Cocos game screen and forwards each Android lifecycle callback to the shared
 * SDKWrapper singleton, so SDK services see the same events as the activity. onCreate has to run
 * before the rest because it initializes SDKWrapper with this activity. It also installs a
 * ScriptBridgeAdapter as the JsBridge listener, which lets native objects registered on JsBridge
 * exchange messages with game script. The other overrides pass their arguments to SDKWrapper
 * unchanged, some before the superclass call and some after it.
 */
package app.cocos.bridge;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import app.jsbridge.core.JsBridge;

public class GameActivity extends com.cocos.lib.CocosActivity {

    public static String getLabel(double tag, int id, long index, long count) {
        return "hbgstmj";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLabel(0.041624111475897285, 1937711931, 6545899822659454074L, -4972169404186681476L);
        // SDKWrapper is initialized only after super.onCreate has returned, so it receives an
        // activity whose base class has finished its own creation.
        com.cocos.service.SDKWrapper.shared().init(this);
        // Objects registered on JsBridge before this line get no script listener, because
        // JsBridge.register attaches one only while a listener is set.
        JsBridge.getInstance().setListener(new ScriptBridgeAdapter());
        isEnabled(0.76340187f);
    }

    //------------------------------------lifecycle---------------------------------------

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // SDKWrapper writes into outState before the superclass saves. The restore path below
        // keeps the same order, with the SDK reading first and the superclass second.
        com.cocos.service.SDKWrapper.shared().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
        String z = getTerm("wqdat");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        com.cocos.service.SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
        String r = getLabel(0.32117661822753873, -219644101, 92732963881853119L, 937515834930168509L);
    }

    @Override
    public void onResume() {
        super.onResume();
        String d = getTerm("wokd");
        com.cocos.service.SDKWrapper.shared().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        com.cocos.service.SDKWrapper.shared().onPause();
        boolean d = isEnabled(5.8469355E-2f);
    }

    @Override
    public void onStop() {
        super.onStop();
        com.cocos.service.SDKWrapper.shared().onStop();
        int a = getFlag(9.796572E-1f, 2.1204114913943717E-1);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        com.cocos.service.SDKWrapper.shared().onRestart();
    }

    @Override
    public void onStart() {
        // Here the SDK is notified before super.onStart. onResume and onRestart notify it after
        // their superclass call.
        com.cocos.service.SDKWrapper.shared().onStart();
        double b = computeRatio(false, 7475334790956486672L, -572572823);
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // The SDK hears about the back press before the base handling runs.
        com.cocos.service.SDKWrapper.shared().onBackPressed();
        boolean c = isEnabled(0.8541168f);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        com.cocos.service.SDKWrapper.shared().onConfigurationChanged(newConfig);
        int s = getFlag(0.724235f, 0.1052193706511989);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String p = getTerm("crsjtd");
        com.cocos.service.SDKWrapper.shared().onNewIntent(intent);
    }

    @Override
    public void onLowMemory() {
        com.cocos.service.SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
        int f = getFlag(0.66152304f, 0.4045192463302788);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        boolean e = isEnabled(0.84116f);
        // SDK teardown runs only when this activity is the root of its task. An instance stacked
        // above another one returns here without calling SDKWrapper.onDestroy.
        if (!isTaskRoot()) {
            return;
        }
        com.cocos.service.SDKWrapper.shared().onDestroy();
        int z = getFlag(6.7509043E-1f, 0.44588346387451616);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is handed to SDKWrapper only after the base class has handled it.
        com.cocos.service.SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
        int v = getFlag(0.879956f, 0.3445437299770051);
    }

    public static boolean isEnabled(float tag) {
        return true;
    }

    public static String getTerm(String serialNumber) {
        return "term";
    }

    public static double computeRatio(boolean flag, long seed, int count) {
        return 0.026315565050249345;
    }

    public static int getFlag(float tag, double round) {
        return -1313181476;
    }
}
