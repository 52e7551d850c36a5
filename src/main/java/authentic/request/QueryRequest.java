/*
 * Request task numbered 50203. Like CertifyRequest, it only stores its map in send and does
 * nothing in process.
 */
package authentic.request;

import android.content.Context;

import app.action.handlers.BaseTask;

import java.util.Map;

/**
 * 游戏内查询实名认证状态
 */

public class QueryRequest extends BaseTask {

    public QueryRequest() {
        super(50203);
    }

    @Override
    public void process(Context context, String packageName)
    {

    }

    public void send(Map parameters) {
        setParams(parameters);
    }

}
