/*
 * Request task numbered 50201. send only stores the parameter map through setParams, and process
 * does nothing.
 */
package authentic.request;

import android.content.Context;

import app.action.handlers.BaseTask;

import java.util.Map;

/**
 * 游戏内请求实名制的请求
 */

public class CertifyRequest extends BaseTask {

    public CertifyRequest() {
        super(50201);
    }

    @Override
    public void process(Context base, String packageName) {

    }

    public void send(Map parameters) {
        setParams(parameters);
    }

}
