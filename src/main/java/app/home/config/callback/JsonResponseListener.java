package app.home.config.callback;

import org.json.JSONObject;

/**
 * JSON 响应回调，复用场景不区分具体接口。
 */
public interface JsonResponseListener {
    /**
     * 请求结束后回调，json 为 null 表示失败。
     */
    void onResponse(JSONObject json);
}
