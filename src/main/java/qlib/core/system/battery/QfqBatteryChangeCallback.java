/*
 * Receives each battery reading from QfqSystemManager while it is registered there.
 */
package qlib.core.system.battery;

public interface QfqBatteryChangeCallback {

    void onBatteryChanged(QfqBatteryInfo batteryInfo);
}
