/*
 * Web page fragment that lets page script subscribe to battery updates and receive them as calls
 * to a named JavaScript function. The page passes a function name through the QFQ_SYSTEM bridge.
 * The fragment stores that name, re-registers its battery callback with the system manager, and
 * formats each change into a javascript: URL loaded in the WebView. While the fragment is hidden,
 * only the latest info is held, and it is sent once the fragment becomes visible. onDestroy
 * releases the battery registration and clears the main handler.
 */
package app.battery;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.jsbridge.SystemJsBridge;
import app.session.ObservableFlag;
import app.web.CommonWebFragment;
import app.ui.banner.WebViewHelper;

import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;
import java.util.Locale;

import qlib.core.system.QfqSystemManager;
import qlib.core.system.battery.QfqBatteryInfo;

import web.bridge.callback.DataCallback;

public class BaseWebFragment extends CommonWebFragment
{
    public View rootView;
    public WebViewHelper helper;
    /**
     * Latest battery info received while hidden. It is null once sent, so onFragmentVisible
     * resends only when something arrived in between.
     */
    public QfqBatteryInfo pendingBatteryInfo;
    /**
     * Name of the page function to call, set from the bridge; the callback registered in
     * registerJsInterfaces is created only after this is assigned.
     */
    public String callbackFunction;
    public ActivityBatteryCallback batteryCallback;
    public boolean exitRequested;
    public Handler mainHandler;
    public Object lock;
    public WeakReference<BaseWebFragment> selfRef;

    public BaseWebFragment()
    {
        noop();
        lock = new Object();
    }

    @Override
    public void registerJsInterfaces()
    {
        super.registerJsInterfaces();

        noopBoolean(0.10337353f, -1601612638, true);

        // selfRef is assigned in onCreate and dereferenced here, so this must run after onCreate
        // or it is still null.
        SystemJsBridge systemBridge = new SystemJsBridge(selfRef.get(), new DataCallback()
        {
            @Override
            public void onData(String data)
            {
                // Each accepted name replaces the previous one, and the battery callback is
                // registered with the system manager again, in place of the previous one.
                setCallbackName(BaseWebFragment.this, data);
                unusedInt(622602997785039251L, -1153476467, false, -1017865510);
                QfqSystemManager.getInstance().unregisterBatteryCallback(batteryCallback);
                batteryCallback = new ActivityBatteryCallback(BaseWebFragment.this);
                QfqSystemManager.getInstance().registerBatteryCallback(batteryCallback);
            }

            public static int unusedInt(long l, int i, boolean b, int j)
            {
                return 1702462102;
            }
        });
        // Exposes the bridge to page script under the global name QFQ_SYSTEM, which is how the
        // page reaches registerBatteryCallback and getPhoneInfo.
        this.getWebView().addJavascriptInterface(systemBridge, "QFQ_SYSTEM");
    }

    /**
     * Reports the flag that setExitRequested sets and exitPage clears.
     */
    public boolean isExitRequested()
    {
        return this.exitRequested;
    }

    /**
     * Clears the exit flag before triggering the activity's back handling; needs the fragment
     * attached, since getActivity() is null otherwise.
     */
    public void exitPage()
    {
        this.exitRequested = false;
        noopBoolean(0.9810225f, -1809880226, false);
        this.getActivity().onBackPressed();
    }

    public final void sendBatteryInfo(QfqBatteryInfo batteryInfo)
    {
        // Keep the latest info until the fragment becomes visible
        if (fragmentVisible == false)
        {
            noop();
            this.pendingBatteryInfo = batteryInfo;
            return;
        }

        // Cleared before sending, so a later visibility change does not push the same info twice.
        this.pendingBatteryInfo = null;
        noopFlag();

        // Locale.US keeps the decimal separator a period; in a locale with comma decimals, %f
        // would print 85,000000 and the script would read it as two arguments.
        String format = "javascript:%s(%d,%d,%d,%f,%d,\"%s\",%d,%.1f)";
        // With name onBattery, health 2, temperature 310, voltage 4200, percent 85.0, status 2,
        // technology Li-ion, capacity 4000 and electric 1.24, the script becomes
        // javascript:onBattery(2,310,4200,85.000000,2,"Li-ion",4000,1.2).
        String script = String.format(Locale.US, format,
                callbackFunction,
                batteryInfo.getHealth(),
                batteryInfo.getTemperature(),
                batteryInfo.getVoltage(),
                batteryInfo.getPercent(),
                batteryInfo.getStatus(),
                batteryInfo.getTechnology(),
                batteryInfo.getCapacity(),
                batteryInfo.getElectric());

        this.runJavascript(script);
        noopBoolean(0.45692432f, -56432938, true);
    }

    /**
     * Stores the name on the given fragment and returns the argument unchanged; the caller in
     * onData does not use the return value.
     */
    public static String setCallbackName(BaseWebFragment inst, String arg)
    {
        String original = arg;
        inst.callbackFunction = arg;
        return original;
    }

    public void setExitRequested()
    {
        this.exitRequested = true;
    }

    /**
     * Only non-empty scripts that start with javascript: are loaded; anything else, such as
     * alert(1) without the prefix, is dropped silently.
     */
    public void runJavascript(String script)
    {
        if (TextUtils.isEmpty(script) == false)
        {
            String prefix = "javascript:";
            if (script.startsWith(prefix) == true)
            {
                WebView webView = this.getWebView();
                noopBoolean(0.365494f, 1327863873, false);
                if (webView != null)
                {
                    // post queues loadUrl on the view's UI-thread message queue, so callers on
                    // other threads can use this method.
                    webView.post(() -> webView.loadUrl(script));
                }
                return;
            }
        }
        noopBoolean(0.71071726f, -372318487, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Handler bound to the main looper; onDestroy removes any callbacks and messages still
        // pending on it.
        mainHandler = new Handler(Looper.getMainLooper());
        noopFlag();
        selfRef = new WeakReference<>(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The WebView from getWebView() is dereferenced without a null check, so
        // super.onCreateView must have created it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        noop();
        WebView webview = this.getWebView();
        webview.getSettings().setAllowFileAccess(true);
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        // Stops observing the shared flag and detaches the battery callback before the base class
        // tears down, so no update reaches a destroyed fragment through this registration.
        ObservableFlag.getInstance().stopObserving(this);
        QfqSystemManager.getInstance().unregisterBatteryCallback(batteryCallback);
        noopFlag();
        if (mainHandler != null)
        {
            mainHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    @Override
    public void onFragmentVisible(boolean isVisible)
    {
        super.onFragmentVisible(isVisible);
        noop();

        // Flushes info held while hidden through sendBatteryInfo, which clears pendingBatteryInfo
        // once it sends.
        if (isVisible == true)
        {
            if (pendingBatteryInfo != null)
            {
                this.sendBatteryInfo(pendingBatteryInfo);
            }
        }
    }

    public static boolean noopBoolean(float f, int i, boolean b)
    {
        return false;
    }

    public static boolean noopFlag()
    {
        return false;
    }

    public static void noop()
    {
    }
}
