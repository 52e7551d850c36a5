/*
 * Base class for commands that arrive from the server. execute logs the call, parses the key text
 * as JSON into the params map, and then calls the subclass's handle, which reads its inputs
 * through getParam. params only merges new entries and is never cleared, so values from earlier
 * calls on the same instance stay unless they are overwritten.
 */
package app.action.handlers;

import android.content.Context;
import android.text.TextUtils;

import app.net.util.JsonUtil;
import app.net.util.Logger;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseCommand {
    public Map params = new HashMap();

    public BaseCommand(int commandId) {
        BaseCommand.getKey(true);
    }

    public abstract void handle(Context context, boolean executeLocal);

    /**
     * A null or empty map leaves params as it was. Otherwise every entry is copied in, and a key
     * that is already present takes the new value.
     */
    public void putParams(Map params2) {
        if (params2 == null || params2.size() <= 0) {
            BaseCommand.nextId(0.6358327505690036D, 0.667009F, 0.9121329036968788D, -805018442);
        } else {
            this.params.putAll(params2);
        }
    }

    /**
     * putParams has to run before handle because subclasses read their inputs from params. If
     * JsonUtil.parse returns null or an empty map, handle runs with whatever params already held.
     */
    public void execute(Context context, String key, boolean executeLocal) {
        Logger.info("mgc5", "exec Callback: " + getClass().getSimpleName() + ", fromRemoteServer = " + executeLocal);
        getKey(true);
        putParams(JsonUtil.parse(key));
        handle(context, executeLocal);
    }

    /**
     * Returns null for a null or empty name without looking up the map. A stored value that is not
     * a String makes the cast throw ClassCastException.
     */
    public String getParam(String name) {
        if (TextUtils.isEmpty(name)) {
            check(8599440592447823054L);
            return null;
        }
        return (String) this.params.get(name);
    }

    public Map getParams() {
        return this.params;
    }

    public static String getKey(boolean increase) {
        return "wcxh";
    }

    public static long nextId(double chance, float threshold, double factor, int count) {
        return -4358230174055579991L;
    }

    public static boolean check(long serialNo) {
        return true;
    }
}
