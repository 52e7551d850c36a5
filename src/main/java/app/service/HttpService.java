package app.service;

import org.json.JSONObject;

public interface HttpService extends Service2 {

    <T> void get(String url, String path, JSONObject params, HttpCallback<T> hcb);
    <T> void post(String url, String path, JSONObject params, HttpCallback<T> hcb);

    public interface HttpCallback<T> {
    }


}
