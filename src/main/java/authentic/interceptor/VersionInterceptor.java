/*
 * Second step of the chain: it continues only when AuthenticManager allows "authentic". Otherwise
 * it opens the union app's jump page with j_type 1002 and type "1" and stops the run. No failure
 * code is reported in that case.
 */
package authentic.interceptor;

import android.app.Activity;

import app.zenvario.InterceptorChain;

import app.union.core.action.JumpUtils;
import account.AuthenticManager;
import app.net.util.Logger;
import app.net.util.UrlUtils;

import java.util.HashMap;

/**
 * <p>sdk版本更新校验拦截器</p>
 *
 */
public class VersionInterceptor implements Interceptor {
    @Override
    public void intercept(Chain chain) {
        Logger.debug("Authentic.VersionInterceptor", "VersionInterceptor start !");
        if (AuthenticManager.getInstance().isAllowed("authentic")) {
            Logger.debug("Authentic.VersionInterceptor", "VersionInterceptor OK !");
            chain.proceed();
        } else {
            Logger.debug("Authentic.VersionInterceptor", "VersionInterceptor failed And Go Dialog !");
            // proceed is not called here, so GamePayInterceptor never runs.
            showDialog(chain);
        }
    }

    /**
     * PayResultCallback builds the same link with type "2", which tells the two jumps apart.
     */
    public final void showDialog(Chain chain) {
            InterceptorChain zenvaRioChain = (InterceptorChain) chain;
            Activity activity = zenvaRioChain.getActivity();

            HashMap params = new HashMap();
            params.put("j_type", String.valueOf(1002));
            params.put("type", "1");
            String url = "exampleunion://union.example/openjump";
            // appendParams adds the params to the URL, and the same map is also passed to jump.
            JumpUtils.jump(activity, UrlUtils.appendParams(url, params), activity.getPackageName(), params);
        }
}
