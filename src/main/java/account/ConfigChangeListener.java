/*
 * Receives Android configuration callbacks for an AppConfig owner. When
 * AppConfig.isConfigured(owner, false) is true, it hands the new Configuration to the owner's view
 * controller and then sends a FimkCallback command through CommandManager under the context's
 * package name. If that check fails the change is ignored. Low-memory callbacks do nothing.
 */
package account;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import app.action.handlers.CommandManager;
import app.action.handlers.FimkCallback;

public class ConfigChangeListener implements ComponentCallbacks {

    public final AppConfig owner;

    public ConfigChangeListener(AppConfig owner) {
        this.owner = owner;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (AppConfig.isConfigured(owner, false)) {
            densityScale();
            AppConfig.getViewController(owner).onConfigurationChanged(newConfig);
            // This command goes out only after the view controller has handled the change.
            CommandManager.getInstance().sendCommand(AppConfig.getContext(owner).getPackageName(), new FimkCallback());
        }
        densityScale();
    }

    // Always returns a fixed value; callers ignore the result.
    public static float densityScale() {
        return 0.34799707F;
    }

    @Override
    public void onLowMemory() {
        // no-op
    }
}
