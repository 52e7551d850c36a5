package app.action.handlers;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.net.util.JsonUtil;

/**
 * A task of one command type that goes to the union side: its params travel as JSON text.
 */
public abstract class BaseTask {
    private final int type;
    private final Map<String, String> params = new HashMap<>();

    public BaseTask(int type) {
        this.type = type;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    /** Adds the given values; a null map adds nothing. */
    @SuppressWarnings("unchecked")
    public void setParams(Map values) {
        if (values != null) {
            params.putAll(values);
        }
    }

    public Map<String, String> getParams() {
        return params;
    }

    /** Runs the task on an answer of its type, with the answer's key. */
    public abstract void process(Context context, String data);

    /** An answer for this task: its JSON values join the params, then the task runs. */
    public void dispatch(Context context, String key, String value) {
        setParams(JsonUtil.parse(value));
        process(context, key);
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return new JSONObject(params).toString();
    }

    public void saveParentInfo(Object parentInfo) {
        putParam("ParentInfo", JsonUtil.toJson(parentInfo));
    }
}
