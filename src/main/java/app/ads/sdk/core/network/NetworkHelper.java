package app.ads.sdk.core.network;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ad.config.BaseResponse;
import ad.core.service.NetworkClient;
import app.adsdk.init.AdSdkManager;

/**
 * The ad SDK's HTTP client: JSON in, JSON out, off the main thread, answered on the main looper.
 * A null base URL means the SDK's own server, which the setting {@link #serverUrl} (system
 * property "ad.server.url") names; with none set such requests fail at once.
 */
public class NetworkHelper implements NetworkClient {
    public static String serverUrl = System.getProperty("ad.server.url");

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    @Override
    public void get(String baseUrl, String path, JSONObject params, NetworkCallback callback) {
        send("GET", baseUrl, path, params, callback);
    }

    @Override
    public void post(String baseUrl, String path, JSONObject params, NetworkCallback callback) {
        send("POST", baseUrl, path, params, callback);
    }

    @Override
    public void request(String baseUrl, String path, JSONObject params, NetworkCallback callback) {
        post(baseUrl, path, params, callback);
    }

    @Override
    public void updateCoin(int coin) {
        BaseResponse.ResExt ext = ext();
        if (ext != null) ext.setCoin(coin);
    }

    @Override
    public void updateCash(double cash) {
        BaseResponse.ResExt ext = ext();
        if (ext != null) ext.setBonusCash(cash);
    }

    private static BaseResponse.ResExt ext() {
        BaseResponse answer = AdSdkManager.getInstance().getExtConfigValue();
        return answer == null ? null : answer.getExt();
    }

    private static void onMainLooper(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static void send(String method, String baseUrl, String path, JSONObject params, NetworkCallback callback) {
        String base = baseUrl != null ? baseUrl : serverUrl;
        if (base == null) {
            onMainLooper(() -> callback.onErrorResponse("no server for " + path));
            return;
        }
        JSONObject body = params == null ? new JSONObject() : params;
        EXECUTOR.execute(() -> {
            try {
                JSONObject answer = call(method, base + path, body);
                onMainLooper(() -> callback.onResponse(answer));
            } catch (Exception e) {
                onMainLooper(() -> callback.onErrorResponse(String.valueOf(e.getMessage())));
            }
        });
    }

    private static JSONObject call(String method, String url, JSONObject body) throws Exception {
        if ("GET".equals(method)) {
            Uri.Builder query = Uri.parse(url).buildUpon();
            for (Iterator<String> keys = body.keys(); keys.hasNext(); ) {
                String key = keys.next();
                query.appendQueryParameter(key, body.optString(key));
            }
            url = query.build().toString();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            if ("POST".equals(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new IllegalStateException("HTTP " + code);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                return new JSONObject(bytes.toString("UTF-8"));
            }
        } finally {
            connection.disconnect();
        }
    }
}
