/*
 * Sends a GET or POST call made from a base URL, a path and an optional JSON parameter object,
 * through the ad SDK's listener, and turns the JSON reply into typed callbacks. execute checks the
 * joined URL against Android's web URL pattern, stores method, URL and params on the handler, then
 * chooses post or get from the fixed isPost flag. On a reply, the handler checks the status
 * fields, parses the "model" entry into T, sends any "ext" account data to the user center, and
 * then calls onSuccess, or calls onErrorMessage for a non-zero status. onFinished is called on
 * both paths.
 */
package app.ads.util;

import android.text.TextUtils;
import android.util.Patterns;

import app.user.UserCenterViewModel;

import app.rewards.data.model.UserAccount;

import ad.core.AdSdkFacade;
import ad.core.service.NetworkClient;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

public class ApiRequest {

    /**
     * baseUrl and path are joined with no separator, so one of them must supply the slash.
     */
    public String baseUrl;
    public String path;
    public JSONObject params;
    /**
     * Set once in the constructor; of the factories, only createPost passes true.
     */
    public final boolean isPost;

    public static class ApiException extends Exception {
        public ApiException(String message) {
            super(message);
        }
    }

    public static ApiRequest createPost(String baseUrl, String path) {
        ApiRequest request = new ApiRequest(true);
        request.baseUrl = baseUrl;
        request.path = path;
        return request;
    }

    /**
     * Makes a GET request with no URL parts, so setBaseUrl and setPath must be called before
     * execute, which validates baseUrl + path.
     */
    public static ApiRequest create() {
        return new ApiRequest(false);
    }

    public static ApiRequest createGet(String baseUrl, String path) {
        ApiRequest request = new ApiRequest(false);
        request.baseUrl = baseUrl;
        request.path = path;
        return request;
    }

    public ApiRequest(boolean isPost) {
        this.isPost = isPost;
    }

    public ApiRequest setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public final boolean isValidUrl() {
        String url = baseUrl + path;
        return Patterns.WEB_URL.matcher(url).matches();
    }

    public final <T> void postRequest(ResponseHandler<T> handler) {
        AdSdkFacade.getAdListener().post(baseUrl, path, params, handler);

    }

    public final <T> void getRequest(ResponseHandler<T> handler) {
        AdSdkFacade.getAdListener().get(baseUrl, path, params, handler);
    }

    /**
     * Creates params on the first call. If put throws a JSONException, for example for a null key
     * or a non-finite number, it is swallowed, the parameter is dropped and chaining continues.
     */
    public ApiRequest addParam(String key, Object value) {
        if (params == null) {
            params = new JSONObject();
        }
        try {
            params.put(key, value);
        } catch (JSONException ignore) {
        }
        return this;
    }

    /**
     * Replaces any parameters added so far, and later addParam calls write into this same object.
     */
    public ApiRequest setParams(JSONObject params) {
        this.params = params;
        return this;
    }

    public ApiRequest setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * If the URL is invalid, the method returns silently and the handler gets no callback at all,
     * not even onFinished. Request info is stored before dispatch so that logResponse can show the
     * method and URL.
     */
    public <T> void execute(ResponseHandler<T> handler) {
        if (!isValidUrl())
            return;
        if (handler != null) {
            ResponseHandler.applyRequest(handler, !isPost, baseUrl + path, params);
        }

        if (isPost) {
            postRequest(handler);
        } else {
            getRequest(handler);
        }
    }

    public static abstract class ResponseHandler<T> implements NetworkClient.NetworkCallback {

        public Class<T> modelClass;
        /**
         * Used only when modelClass is null. The constructor never sets it, so callers must assign
         * it directly.
         */
        public Type modelType;
        public boolean isGet;
        public String url;
        public JSONObject params;
        /**
         * Holds the error text from the last failed status check so that logResponse can print it.
         */
        public String message;

        public static void applyRequest(ResponseHandler handler, boolean isGet, String url, JSONObject params) {
            handler.setRequestInfo(isGet, url, params);
        }

        public ResponseHandler(Class<T> clz) {
            modelClass = clz;
        }

        public void onErrorMessage(String message) {
        }

        public void onExtension(UserAccount user) {
        }

        public void onSuccess(T model) {
        }

        public void onFinished(boolean success) {
        }


        /**
         * Returns null when "model" is absent, is JSON null, or prints as "null". A JSONObject
         * target keeps the value as it is, and a String target takes its text, so a nested object
         * becomes JSON text. For example, {"model":{"isScreen":true}} with JSONObject.class
         * returns the inner object.
         */
        public final T parseModel(JSONObject response) {
            T model = null;
            if (response.has("model")) {
                Object modelValue = response.opt("model");
                if (modelValue != null && !"null".equals(modelValue.toString())) {
                    if (modelClass != null) {
                        if (modelClass == JSONObject.class) {
                            model = (T) modelValue;
                        } else if (modelClass == String.class) {
                            model = (T) modelValue.toString();
                        } else {
                            model = QfqStringUtil.fromJson(modelValue.toString(), modelClass);
                        }
                    } else {
                        model = QfqStringUtil.fromJson(modelValue.toString(), modelType);
                    }
                }
            }
            return model;
        }

        /**
         * "statuscode" takes precedence over "status", so {"statuscode":0,"status":1} passes. A
         * non-zero statuscode uses "error" as the message. A non-zero status uses "msg" before
         * "message", or an empty string if both are missing. If either field isn't numeric, the
         * JSONException is swallowed and the response counts as success.
         */
        public final void checkResponseStatus(JSONObject response) throws ApiException {
            try {
                if (response.has("statuscode")) {
                    if (response.getInt("statuscode") != 0) {
                        String message = response.optString("error");
                        throw new ApiException(message);
                    }
                } else if (response.has("status")) {
                    if (response.getInt("status") != 0) {
                        String message = "";
                        if (!response.has("msg")) {
                            if (response.has("message")) {
                                message = response.getString("message");
                            }
                        } else {
                            message = response.getString("msg");
                        }
                        throw new ApiException(message);
                    }
                }
            } catch (JSONException ignore) {
            }
        }

        /**
         * The account is parsed and the shared wallet is updated before onExtension runs, and this
         * whole step runs before onSuccess.
         */
        public final void handleExtension(JSONObject response) {
            JSONObject extJson = response.optJSONObject("ext");
            if (extJson != null) {
                UserAccount user = QfqStringUtil.fromJson(extJson.toString(), UserAccount.class);
                UserCenterViewModel.getInstance().updateWallet(user);
                onExtension(user);
            }
        }

        public final void setRequestInfo(boolean isGet, String url, JSONObject params) {
            this.isGet = isGet;
            this.url = url;
            this.params = params;
        }

        /**
         * A transport failure skips parsing and logging: it calls onErrorMessage and then
         * onFinished(false).
         */
        @Override
        public final void onErrorResponse(String message) {
            onErrorMessage(message);
            onFinished(false);
        }

        @Override
        public void onResponse(JSONObject response) {
            // result becomes true straight after the status check. If parsing or onSuccess then
            // throws an unchecked exception, finally still calls onFinished(true) before the
            // exception propagates.
            boolean result = false;
            try {
                checkResponseStatus(response);
                result = true;
                T model = parseModel(response);
                handleExtension(response);
                onSuccess(model);
            } catch (ApiException e) {
                message = e.getMessage();
                onErrorMessage(message);
            } finally {
                onFinished(result);
                logResponse(result, response);
            }
        }

        /**
         * Builds a framed text block with the result, method, URL, params and response. The
         * message line is added only when message is non-empty.
         */
        public final void logResponse(boolean result, JSONObject response) {
            StringBuilder builder = new StringBuilder("Response\n");
            builder.append("┌-------------------------------------------------------------------------------------------------------\n");
            builder.append("|\n");
            builder.append("| Result: ").append(result).append("\n");
            builder.append("|\n");
            builder.append("| Method: ").append(isGet ? "GET" : "POST").append("\n");
            builder.append("|\n");
            builder.append("| Url: ").append(url).append("\n");
            builder.append("|\n");
            builder.append("| Params: ").append(params).append("\n");
            builder.append("|\n");
            builder.append("| Response: ").append(response).append("\n");
            builder.append("|\n");
            if (!TextUtils.isEmpty(message)) {
                builder.append("| Message: ").append(message).append("\n");
                builder.append("|\n");
            }
            builder.append("└-------------------------------------------------------------------------------------------------------\n");
            builder.toString();
        }
    }
}
