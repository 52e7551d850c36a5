/*
 * Relays each battery change to its BaseWebFragment's sendBatteryInfo, which either pushes the
 * data to the page's script function at once or holds it until the fragment is visible.
 */
package app.battery;

import qlib.core.system.battery.QfqBatteryChangeCallback;
import qlib.core.system.battery.QfqBatteryInfo;

public final class ActivityBatteryCallback implements QfqBatteryChangeCallback
{
    public final BaseWebFragment host;

    public ActivityBatteryCallback(BaseWebFragment host)
    {
        this.host = host;
    }

    @Override
    public void onBatteryChanged(QfqBatteryInfo batteryInfo)
    {
        host.sendBatteryInfo(batteryInfo);
    }
}
