package app.action.handlers;

import android.content.Context;

/**
 * A task that carries named values and answers through onResponse.
 */
public abstract class ParamMapper extends BaseTask {
    public ParamMapper(int type) {
        super(type);
    }

    public void addParam(String key, String value) {
        putParam(key, value);
    }

    public abstract void onResponse(Context context, String data);

    @Override
    public void process(Context context, String data) {
        onResponse(context, data);
    }
}
