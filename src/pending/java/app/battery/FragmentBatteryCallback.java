package app.battery;

import app.ui.webview.JsWebActivity;

import qlib.core.system.battery.QfqBatteryChangeCallback;

/**
 * Battery change callback that keeps the activity it reports to.
 */
public final class FragmentBatteryCallback implements QfqBatteryChangeCallback
{
    public final JsWebActivity host;

    public FragmentBatteryCallback(JsWebActivity host)
    {
        this.host = host;
    }
}
