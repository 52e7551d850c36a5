/*
 * Routes the certification result for GamePayInterceptor: 0 continues the chain, -500 opens a jump
 * link, and any other code goes to the SdkConfig2 callback's onFailure.
 */
package authentic.interceptor;

import android.app.Activity;

import app.zenvario.InterceptorChain;
import authentic.callback.ResultListener;

import app.union.core.action.JumpUtils;
import app.net.util.UrlUtils;

import java.util.HashMap;

/**
 * 实名制回调类
 */
public class PayResultCallback implements ResultListener {

    public final InterceptorChain chain;

    public PayResultCallback(GamePayInterceptor interceptor, InterceptorChain chain) {
        this.chain = chain;
    }

    @Override
    public void onResult(int code) {
        // This interceptor is last in create's chain, so continuing passes the check.
        if (code == 0) {
            chain.proceed();
            return;
        }
        // -500 opens the jump page with type "2" and returns; the chain neither proceeds nor
        // reports a failure code.
        if (code == -500) {
            Activity activity = chain.getActivity();
            HashMap params = new HashMap();
            params.put("j_type", String.valueOf(1002));
            params.put("type", "2");
            String url = UrlUtils.appendParams("exampleunion://union.example/openjump", params);
            JumpUtils.jump(activity, url, activity.getPackageName(), params);

            return;
        }
        // Reports every other code, positive or negative, through the callback.
        chain.getCallback().onFailure(code);
    }
}
