/*
 * Starts a refresh through ZenvaRioManager each time the service is started, and refuses binding.
 */
package app.service2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.game.core.zenvario.ZenvaRioManager;

public class PreloadService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Runs on every start command, so repeated startService calls each request a new refresh.
        ZenvaRioManager.getInstance().scheduleRefresh();

        return super.onStartCommand(intent, flags, startId);
    }
}
