// Placeholder until issue 10 brings app/bootstrap in: only the member that
// app.service.notify.NotifyService uses.
package app.bootstrap;

import android.app.Application;

public abstract class CoreApplication extends Application {

    public static CoreApplication instance;
}
