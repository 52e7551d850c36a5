/*
 * Base for work units that carry a name, a code and a result callback. Subclasses implement
 * execute and report through ResultCallback.onResult. clear finishes the activities registered
 * under this app's package name.
 */
package app.payment;

import android.content.Context;

import app.channel.UnionActivityManager;

public abstract class BaseWorker {
    public Context appContext;
    public String name;
    public int code;
    public ResultCallback listener;

    public BaseWorker(Context context, String name, int code, ResultCallback resultCallback) {
        // Keeps the application context rather than the given one, so an activity context passed
        // in is not held.
        appContext = context.getApplicationContext();
        this.name = name;
        this.code = code;
        this.listener = resultCallback;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public abstract void execute();
    
    public void clear () {
    	UnionActivityManager.getInstance().finishActivities(appContext.getPackageName());
    }

    public interface ResultCallback {
        void onResult(int resultCode);
    }
}
