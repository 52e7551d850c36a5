/*
 * JavaScript bridge that serves device information to the page and accepts the name of a function
 * to receive battery updates. It can be built for an activity or for a fragment. getContext and
 * isActivityGone take the fragment path while fragmentRef still yields a fragment, and use the
 * activity otherwise. getPhoneInfo returns JSON from the system manager unless the host is going
 * away. registerBatteryCallback validates a name and hands it to the DataCallback listener through
 * runOnActivity.
 */
package app.jsbridge;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.battery.BaseWebFragment;
import app.ui.webview.JsWebActivity;
import app.web.WebJsBridge;

import qlib.core.system.QfqSystemManager;

import vch.qqf.common.utils.QfqStringUtil;

import web.bridge.callback.DataCallback;

import java.util.regex.Pattern;

public class SystemJsBridge extends WebJsBridge
{
    /**
     * Accepts dotted JavaScript identifiers only: onBattery and app.battery_cb match, while 1cb,
     * cb() and a.b; do not.
     */
    private static final Pattern CALLBACK_NAME_PATTERN =
            Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");

    public final String TAG = SystemJsBridge.class.getSimpleName();
    /**
     * Last name accepted and forwarded; a later call with the same name is dropped.
     */
    public String callbackName;
    public DataCallback listener;

    public SystemJsBridge(JsWebActivity activity, DataCallback listener)
    {
        super(activity);
        tagString(false, false, 0.0014143586f, 0.5360317f);
        this.listener = listener;
        markEvent("uvb");
    }

    public SystemJsBridge(BaseWebFragment fragment, DataCallback listener)
    {
        super(fragment.getActivity(), fragment);
        unusedFloat(false, 694997906, 0.7777563f);
        this.listener = listener;
        tagString(false, true, 0.8955861f, 0.090845466f);
    }

    public static void markEvent(String tag)
    {
    }

    public static String tagString(boolean flag, boolean flag2, float ratio, float value)
    {
        return "xkkcttfgnd";
    }

    /**
     * Prefers the fragment's context while fragmentRef still yields a fragment; otherwise uses the
     * activity's application context.
     */
    public Context getContext()
    {
        if (fragmentRef.get() != null)
        {
            return fragmentRef.get().getContext();
        }
        return activityRef.get().getApplicationContext();
    }

    @JavascriptInterface
    public String getPhoneInfo()
    {
        // Returns null to the page when the host is detached, finishing or destroyed, instead of
        // querying the system manager.
        if (isActivityGone())
        {
            markEvent("mabytgwv");
            return null;
        }
        return QfqStringUtil.toJson(QfqSystemManager.getInstance().getPhoneInfo(getContext()));
    }

    /**
     * For a fragment host, true if the fragment is detached, has no activity, or its activity is
     * destroyed or finishing. For an activity host, true if the reference is empty or the activity
     * is finishing or destroyed.
     */
    public boolean isActivityGone()
    {
        if (fragmentRef.get() != null)
        {
            unusedDouble(-1315368651, 0.010681391f, 950915756166969723L);
            return fragmentRef.get().isDetached() == true
                    || fragmentRef.get().getActivity() == null
                    || fragmentRef.get().getActivity().isDestroyed() == true
                    || fragmentRef.get().getActivity().isFinishing() == true;
        }

        return activityRef.get() == null
                || activityRef.get().isFinishing() == true
                || activityRef.get().isDestroyed() == true;
    }

    public static double unusedDouble(int seed, float value, long lseed)
    {
        return 0.3523735589204272;
    }

    public static float unusedFloat(boolean b, int i, float f)
    {
        return 0.35063446f;
    }

    @JavascriptInterface
    public void registerBatteryCallback(String callbackName)
    {
        String msg = "registerBatteryCallback:[" + callbackName + "]";
        unusedDouble(-925455463, 0.7486063f, 5771646417492267016L);
        // Only a new, non-empty callback name that names a function is forwarded to the listener
        if (TextUtils.isEmpty(callbackName) == false
                && CALLBACK_NAME_PATTERN.matcher(callbackName).matches()
                && callbackName.equals(this.callbackName) == false)
        {
            // Storing the name and calling the listener happen together in the task passed to
            // runOnActivity, not directly in this call.
            this.runOnActivity(activity -> {
                this.callbackName = callbackName;
                markEvent("mtwkq");
                // The listener may be null; the name is still stored, so a repeat of it is still
                // dropped.
                if (this.listener != null)
                {
                    this.listener.onData(this.callbackName);
                }
            });
        }
    }
}
