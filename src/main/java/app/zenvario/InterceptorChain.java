/*
 * Carries a caller's key, appId, openId, token, activity and SdkConfig2 callback through an
 * ordered list of interceptors. create builds the list as parameter check, version check, then
 * certification request. Each interceptor either calls proceed to hand control to the next one or
 * stops the run itself. The shared index only grows and is never reset, so each chain object walks
 * its list once.
 */
package app.zenvario;

import android.app.Activity;

import account.AuthenticManager;
import authentic.interceptor.GamePayInterceptor;
import authentic.interceptor.Interceptor;
import authentic.interceptor.ParamsInterceptor;
import authentic.interceptor.VersionInterceptor;

import app.union.core.model.SdkConfig2;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>责任链对象</p>
 */
public class InterceptorChain implements Interceptor.Chain {
    /**
     * Position of the next interceptor to run; advanced only by proceed.
     */
    public int index = 0;
    public SdkConfig2 callback;
    public Activity activity;
    public String key;
    public String appId;
    public String openId;
    public String token;
    /**
     * Untyped list; proceed casts each entry to Interceptor.
     */
    public List interceptors = new ArrayList<>();

    /**
     * The channel argument is stored in the appId field, and ParamsInterceptor checks it as appId.
     */
    public static InterceptorChain create(SdkConfig2 sdkConfig2, Activity activity, String key, String channel, String openId, String token) {
        // Order matters: parameters are checked before anything uses them, and GamePayInterceptor
        // is last, so its success completes the chain.
        InterceptorChain interceptorChain = new InterceptorChain(sdkConfig2, activity, key, channel, openId, token);

        // 组装责任链中
        interceptorChain.interceptors.add(new ParamsInterceptor());
        interceptorChain.interceptors.add(new VersionInterceptor());
        interceptorChain.interceptors.add(new GamePayInterceptor());

        return interceptorChain;
    }

    public InterceptorChain(SdkConfig2 sdkConfig2, Activity activity, String key, String appId, String openId, String token) {
        this.callback     = sdkConfig2;
        this.activity     = activity;
        this.key          = key;
        this.appId        = appId;
        this.openId       = openId;
        this.token        = token;
    }

    @Override
    public void proceed() {
        // index counts the interceptors already invoked. Each interceptor must call proceed at
        // most once, because a second call skips the next interceptor. After the last one, the
        // check has passed: AuthenticManager tells the callback and ends the check.
        if (this.index == interceptors.size()) {
            AuthenticManager.getInstance().onCheckPassed();
        } else {
            ((Interceptor) interceptors.get(this.index++)).intercept(this);
        }
    }

    public String getOpenId() {
        return openId;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getKey() {
        return key;
    }

    public SdkConfig2 getCallback() {
        return callback;
    }

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }
}
