/*
 * Last step of the chain: sends a CertifyRequest holding the chain's key, appId, openId and token
 * through CommandManager. Whether the chain continues is decided later, when the reply reaches
 * PayResultCallback.
 */
package authentic.interceptor;

import app.zenvario.InterceptorChain;
import authentic.request.CertifyRequest;

import app.action.handlers.CommandManager;
import app.net.util.Logger;

import java.util.HashMap;

/**
 * 防沉迷校验拦截器
 */
public class GamePayInterceptor implements Interceptor {


    @Override
    public void intercept(Chain chain) {
        Logger.debug("Authentic.GamePayInterceptor", "GamePayInterceptor start !");
        // Assumes the chain is an InterceptorChain; any other Chain throws ClassCastException.
        final InterceptorChain zenvaRioChain = (InterceptorChain) chain;
        final String packageName = zenvaRioChain.getActivity().getPackageName();
        final CertifyRequest certifyRequest = new CertifyRequest();
        final HashMap map = new HashMap();
        map.put("key", zenvaRioChain.getKey());
        map.put("appId", zenvaRioChain.getAppId());
        map.put("openId", zenvaRioChain.getOpenId());
        map.put("token", zenvaRioChain.getToken());
        // send only stores the map on the request; the sendRequest call below dispatches it.
        certifyRequest.send(map);

        CommandManager.getInstance().sendRequest(certifyRequest, new PayResultCallback(this, zenvaRioChain), packageName);
    }
}
