/*
 * Relays each battery change to the JsWebActivity it was built with, calling pushBatteryInfo with
 * the unchanged info object.
 */
package app.battery;

import app.ui.webview.JsWebActivity;

import qlib.core.system.battery.QfqBatteryChangeCallback;
import qlib.core.system.battery.QfqBatteryInfo;

public final class FragmentBatteryCallback implements QfqBatteryChangeCallback
{
    public final JsWebActivity host;

    public FragmentBatteryCallback(JsWebActivity host)
    {
        this.host = host;
    }

    @Override
    public void onBatteryChanged(QfqBatteryInfo batteryInfo)
    {
        host.pushBatteryInfo(batteryInfo);
    }
}
