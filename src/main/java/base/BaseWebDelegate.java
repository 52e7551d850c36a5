package base;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

import java.util.Map;

/**
 * One union screen, hosted by {@link JumpActivity}: the host hands it its lifecycle, back key and
 * permission results, and the screen works on the host's window.
 */
public abstract class BaseWebDelegate {
    public final Activity activity;
    public final Context context;
    public final Map<String, String> params;

    public BaseWebDelegate(Activity activity, Map params) {
        this.activity = activity;
        this.context = activity;
        this.params = params;
    }

    /** Fixes the orientation, then sets the window up; both before any content is set. */
    public void onCreate() {
        lockOrientation();
        setupWindow();
    }

    public void onResume() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    /** True when the screen took the back key; otherwise the host closes. */
    public boolean onBackPressed() {
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void lockOrientation() {
    }

    public void setupWindow() {
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    public int getLayoutId() {
        return 0;
    }

    public void finish() {
        activity.finish();
    }

    public void release() {
        finish();
    }

    public void closeWindow() {
        finish();
    }

    /** Ends the check's screen. */
    public void cancelAuth() {
        finish();
    }
}
