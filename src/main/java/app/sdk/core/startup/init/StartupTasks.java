package app.sdk.core.startup.init;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * What the process sets up before Application.onCreate: the key-value store the app's configs
 * live in.
 */
public class StartupTasks {
    public static void run(Context context) {
        MMKV.initialize(context);
    }
}
