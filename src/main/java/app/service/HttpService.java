/*
 * HTTP service whose get and post take a URL, a path and JSON params and report through
 * HttpCallback, where getClazz gives the result type. It provides getName by default, so
 * implementations are stored under HttpService's class name without overriding it.
 */
package app.service;

import org.json.JSONObject;

public interface HttpService extends Service2 {

    <T> void get(String url, String path, JSONObject params, HttpCallback<T> hcb);
    <T> void post(String url, String path, JSONObject params, HttpCallback<T> hcb);

    default String getVersion() {
        return "";
    }

    @Override
    default String getName() {
        return HttpService.class.getName();
    }

    public interface HttpCallback<T> {

        Class<T> getClazz();

        void onSuccess(T result);

        void onError(String message);

        void onExtResponse(JSONObject ext);

        void onFinish(boolean success);
    }


}
