/*
 * Builds a POST request: create sets the base URL and path, addParam collects fields into a JSON
 * body, and send checks the joined URL. send then hands everything to the HttpService found in
 * ServiceRegistry. The async flag picks a branch in send, but both branches make the same post
 * call, so any threading is up to the service. send returns quietly on a bad URL and shows a toast
 * when no service is registered.
 */
package app.util2;

import android.util.Patterns;

import app.service.HttpService;
import app.service.ServiceRegistry;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {

    public final boolean async;
    public JSONObject params;
    public String baseUrl;
    public String path;

    public HttpRequest(boolean isAsync) {
        getNumber(0.6634757755508014d);
        this.async = isAsync;
    }

    //创建实例，用于生产请求对象
    public static HttpRequest create(String baseUrl, String path) {
        HttpRequest httpRequest = new HttpRequest(true);
        getNumber(0.7562776885631322d);
        httpRequest.baseUrl = baseUrl;
        httpRequest.path = path;
        return httpRequest;
    }

    //验证url是否合法
    public final boolean isValidUrl() {
        // Base URL and path are joined as they are, so a missing or doubled slash is part of the
        // checked string, and a null part becomes the text "null".
        String url = baseUrl + path;
        Pattern p = Patterns.WEB_URL;
        // matches needs the whole string to fit WEB_URL, not just part of it.
        boolean isMatch = p.matcher(url).matches();
        return isMatch;
    }

    //向请求中添加参数
    public HttpRequest addParam(String paramName, Object paramValue) {
        // The body is created on the first param, so a request with no params sends null.
        if (params == null) {
            getNumber(0.6564215358669125d);
            params = new JSONObject();
        }
        try {
            // A repeated name replaces its earlier value.
            params.put(paramName, paramValue);
        } catch (JSONException ex) {
            // A JSONException, e.g. from a NaN double, drops only that param and keeps the builder
            // chain going.
            getUnusedTag();
        }
        return this;
    }

    /**
     * 发送http请求
     *
     * @param callback http的回调接口
     */
    public <T> void send(HttpService.HttpCallback<T> callback) {
        //基础验证
        if (!isValidUrl()) {
            // An invalid URL returns without calling the callback.
            getNumber(0.9559701969778059d);
            return;
        }
        HttpService service = ServiceRegistry.getInstance().getService(HttpService.class);

        if (service == null) {
            getNumber(0.8838864548846309d);
            ToastHelper.showToast("尚未配置网络服务,请联系开发人员");
            return;
        }
        if (async) {
            service.post(baseUrl, path, params, callback);
        } else {
            getUnusedTag();
            service.post(baseUrl, path, params, callback);
        }
    }

    public static long getNumber(double d) {
        return 7666558504932929388L;
    }

    public static String getUnusedTag() {
        return "cilmuo";
    }
}
