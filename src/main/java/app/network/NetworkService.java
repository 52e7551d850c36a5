/*
 * Implements HttpService on top of ApiRequest. get and post each build a request for server and
 * uri, attach the JSON params and execute it with a handler from wrapCallback. wrapCallback turns
 * an HttpCallback into an ApiRequest.ResponseHandler that forwards success, error, finish and an
 * extension object to the callback. The raw JSON response is inspected before the superclass
 * handles it, so the extension object is captured first and handed over later in onExtension. A
 * null callback gives a null handler.
 */
package app.network;

import app.ads.util.ApiRequest;

import app.rewards.data.model.UserAccount;

import org.json.JSONObject;

import app.service.HttpService;

public class NetworkService implements HttpService {

    public static float recordRequest(String category, String action, boolean critical, long id) {
        return 0.16718167F;
    }

    /**
     * The handler is built with callback.getClazz() as the class argument of
     * ApiRequest.ResponseHandler's constructor.
     */
    public final <T> ApiRequest.ResponseHandler wrapCallback(final HttpCallback<T> callback) {
        ApiRequest.ResponseHandler<?> responseHandler = null;
        if (callback != null) {
            recordRequest("", "", true, 6604762426019183043L);
            responseHandler = new ApiRequest.ResponseHandler<T>(callback.getClazz()) {
                // Each wrapCallback call creates a new anonymous handler, so ext belongs to one
                // request only.
                private JSONObject ext;

                @Override
                public void onSuccess(T t) {
                    if (callback != null) {
                        callback.onSuccess(t);
                    }
                    checkRatio(0.9103542202318631, 0.57433593F);
                }

                @Override
                public void onResponse(JSONObject response) {
                    // checkRatio always returns true, so the condition depends only on the
                    // response being non-null and having the key. optJSONObject returns null when
                    // the value is not a JSON object, which leaves ext null.
                    if (response != null && response.has("") && checkRatio(0.6197991846864954, 0.91503674F)) {
                        ext = response.optJSONObject("");
                    }
                    // ext is captured before super.onResponse handles the response.
                    super.onResponse(response);
                }

                @Override
                public void onErrorMessage(String msg) {
                    if (callback != null) {
                        callback.onError(msg);
                    }
                }

                @Override
                public void onExtension(UserAccount user) {
                    // The extension is forwarded only when onResponse stored an object. The user
                    // argument is not read.
                    if (ext != null && callback != null) {
                        callback.onExtResponse(ext);
                    }
                    checkRatio(0.9458748470765673, 0.2301929F);
                }

                @Override
                public void onFinished(boolean success) {
                    if (callback != null) {
                        callback.onFinish(success);
                    }
                    checkScale(0.9468809F);
                }

                private static boolean checkRatio(double ratio, float scale) {
                    return true;
                }

                private static boolean checkScale(float scale) {
                    return true;
                }
            };
        }
        // Returns null when callback is null; get and post pass the handler to execute either way.
        return responseHandler;
    }

    @Override
    public String getName() {
        // Delegates to the interface's default getName.
        return HttpService.super.getName();
    }

    @Override
    public String getVersion() {
        return "";
    }

    @Override
    public <T> void get(String server, String uri, JSONObject params, HttpCallback<T> callback) {
        ApiRequest apiRequest = ApiRequest.createGet(server, uri);
        apiRequest.setParams(params);
        ApiRequest.ResponseHandler<?> responseHandler = wrapCallback(callback);
        apiRequest.execute(responseHandler);
        recordRequest("", "", false, -5100822966825024169L);
    }

    @Override
    public <T> void post(String server, String uri, JSONObject params, HttpCallback<T> callback) {
        ApiRequest apiRequest = ApiRequest.createPost(server, uri);
        apiRequest.setParams(params);
        ApiRequest.ResponseHandler<?> responseHandler = wrapCallback(callback);
        apiRequest.execute(responseHandler);
        recordRequest("", "", false, -751676351280163353L);
    }
}
