// Placeholder until issue 10 brings app/main in: only the member that app.bridge.ToggleBridge uses.
package app.main;

import android.app.Activity;

public class MainActivity extends Activity {

    public void onReady(boolean ready) {
    }
}
