/*
 * First step of the chain: checks that key, activity, callback, appId, openId and token are all
 * present. If they are, the chain continues. If not, failure code 100 goes to AuthenticManager.
 */
package authentic.interceptor;

import android.text.TextUtils;

import app.zenvario.InterceptorChain;

import account.AuthenticManager;
import app.net.util.Logger;

/**
 * <p>参数校验拦截器</p>
 */
public class ParamsInterceptor implements Interceptor {

    public ParamsInterceptor(){}

    @Override
    public void intercept(Chain chain) {
        Logger.debug("Authentic.ParamsInterceptor", "params interceptor start !");
        InterceptorChain zenvaRioChain = (InterceptorChain) chain;
        // An empty string means no error. Only the first missing field in the order below is
        // named.
        String error = "";

        if (TextUtils.isEmpty(zenvaRioChain.getKey())) {
            error = "key is null";
        } else if (zenvaRioChain.getActivity() == null) {
            error = "context is null";
        } else if (zenvaRioChain.getCallback() == null) {
            error = "callback is null";
        } else if (TextUtils.isEmpty(zenvaRioChain.getAppId())) {
            error = "appId is null";
        } else if (TextUtils.isEmpty(zenvaRioChain.getOpenId())) {
            error = "openId is null";
        } else if (TextUtils.isEmpty(zenvaRioChain.getToken())) {
            error = "token is null";
        }

        // A null activity or callback is caught here, before later steps call methods on them.
        if (TextUtils.isEmpty(error)) {
            Logger.info("Authentic.ParamsInterceptor", "params verify is ok !");
            chain.proceed();
        } else {
            Logger.info("Authentic.ParamsInterceptor", "params verify is fail !" + error);
            // Stops the run: proceed is not called, so the version and certification steps never
            // start.
            AuthenticManager.getInstance().onCheckFailed(100);
        }
    }
}
