/*
 * Gives web pages device facts. getPhoneInfo returns a map of brand, model, system version and SDK
 * level. The battery methods turn battery-changed broadcasts into QfqBatteryInfo readings for
 * registered callbacks. One receiver is registered on the application context per callback.
 * batteryReceivers keeps the pairing so that unregistering can find the receiver to remove.
 */
package qlib.core.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.bootstrap.CoreApplication;
import qlib.core.system.battery.QfqBatteryChangeCallback;
import qlib.core.system.battery.QfqBatteryInfo;

/**
 * Device facts for the web pages: the phone's make and system, and battery readings.
 */
public class QfqSystemManager {

    public static final QfqSystemManager INSTANCE = new QfqSystemManager();

    public static QfqSystemManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keyed by callback. registerBatteryCallback adds each entry, and unregisterBatteryCallback
     * removes it and unregisters its receiver.
     */
    public final Map<QfqBatteryChangeCallback, BroadcastReceiver> batteryReceivers = new HashMap<>();

    /**
     * Each battery change, the current state at once included, reaches the callback until it is
     * unregistered.
     */
    public void registerBatteryCallback(QfqBatteryChangeCallback callback) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast is converted with readBattery and passed to this callback alone.
                callback.onBatteryChanged(readBattery(context, intent));
            }
        };
        batteryReceivers.put(callback, receiver);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the last battery
        // state at once, before any later change.
        CoreApplication.instance.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * A callback that is null or not registered is ignored.
     */
    public void unregisterBatteryCallback(QfqBatteryChangeCallback callback) {
        // HashMap.remove returns null for a callback it does not hold, including null. In that
        // case nothing is unregistered.
        BroadcastReceiver receiver = batteryReceivers.remove(callback);
        if (receiver != null) {
            CoreApplication.instance.unregisterReceiver(receiver);
        }
    }

    public Map<String, Object> getPhoneInfo(Context context) {
        // LinkedHashMap keeps the insertion order: brand, model, osVersion, sdkInt.
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("sdkInt", Build.VERSION.SDK_INT);
        return info;
    }

    public static QfqBatteryInfo readBattery(Context context, Intent intent) {
        QfqBatteryInfo info = new QfqBatteryInfo();
        // Any extra that is missing from the intent reads as 0.
        info.health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        info.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        info.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        info.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        info.technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // For example, level 45 with scale 50 gives 90.0. A missing scale defaults to 100, so the
        // level is read directly as a percent. A scale of 0 or less yields 0 instead of dividing.
        info.percent = scale > 0 ? level * 100f / scale : 0f;
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (manager != null) {
            // The charge counter is in µAh, and integer division by 1000 gives whole mAh, for
            // example 3,456,789 becomes 3456. The current is in µA, and dividing by 1,000,000
            // gives amperes, for example 500,000 becomes 0.5. Without a BatteryManager, both
            // fields stay 0.
            info.capacity = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER) / 1000;
            info.electric = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW) / 1_000_000f;
        }
        return info;
    }
}
