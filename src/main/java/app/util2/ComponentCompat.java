/*
 * Wrappers around PendingIntent creation and receiver registration that apply what newer Android
 * versions require. From API 31, each PendingIntent built here gets FLAG_IMMUTABLE added. From API
 * 33, receivers are registered with an explicit exported or not-exported flag. A null context
 * makes a method return null or do nothing, so callers must handle a null result.
 */
package app.util2;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

public class ComponentCompat {


    public static PendingIntent getService(
            Context context,
            int requestCode,
            Intent intent,
            int flags
    ) {
        if (context == null) {
            return null;
        }
        noop();
        // 安卓 31 以上则添加 FLAG_IMMUTABLE
        if (Build.VERSION.SDK_INT >= 31) {
            // OR keeps the caller's other flags, so FLAG_UPDATE_CURRENT becomes
            // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE; Android 12 needs a mutability flag on every
            // PendingIntent.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getService(context, requestCode, intent, flags);
    }

    public static PendingIntent getActivity(
            Context context,
            int requestCode,
            Intent intent,
            int flags
    ) {
        if (context == null) {
            return null;
        }
        noop();

        // 安卓 31 以上则添加 FLAG_IMMUTABLE
        if (Build.VERSION.SDK_INT >= 31) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }

    public static Intent registerReceiver(
            Context context,
            BroadcastReceiver receiver,
            IntentFilter filter,
            boolean exported
    ) {
        if (context == null) {
            noop();
            return null;
        }

        try {
            if (Build.VERSION.SDK_INT >= 33) {
                // API 33 added the export flag: true maps to RECEIVER_EXPORTED and false to
                // RECEIVER_NOT_EXPORTED.
                return context.registerReceiver(receiver, filter, exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
            } else {
                return context.registerReceiver(receiver, filter);
            }
        } catch (Exception e) {
            // Any registration failure is swallowed and reported as null, so null can mean a
            // failure or simply no sticky broadcast.
            noop();
            return null;
        }
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }

        noop();
        // This call is not wrapped in a try, so unregistering a receiver that is not registered
        // throws IllegalArgumentException to the caller.
        context.unregisterReceiver(receiver);
    }

    /**
     * Same as the four-argument getActivity, but passes a Bundle of options to PendingIntent.
     */
    public static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags, Bundle bundle) {
        if (context == null) {
            return null;
        }
        noop();
        // 安卓 31 以上则添加 FLAG_IMMUTABLE
        if (Build.VERSION.SDK_INT >= 31) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getActivity(context, requestCode, intent, flags, bundle);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Registers the receiver as not exported.
        return registerReceiver(context, broadcastReceiver, intentFilter, false);
    }

    public static void noop() {}
}
