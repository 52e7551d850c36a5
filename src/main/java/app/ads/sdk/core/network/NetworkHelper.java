/*
 * Implements NetworkClient. get, post and request all go through send, which queues the call on a
 * shared pool, resolves the URL with buildUrl, runs it through execute, and posts either the
 * parsed JSON object or the exception message to the callback on the main thread. updateCoin and
 * updateCash make no request: they write into the ext of the ad config that AdSdkManager last
 * stored, and do nothing before one exists.
 */
package app.ads.sdk.core.network;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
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
import app.user.ApiUrls;

/**
 * The SDK's HTTP client. A GET sends the params as its query, a POST as a JSON body; the request
 * runs on a worker thread and its JSON answer, or the error, comes back on the main thread. A null
 * base URL is the API gateway. The system property "program.server" (for example
 * http://127.0.0.1:8080), when set, replaces the scheme and host of every URL, so that a run or
 * test reaches a stand-in server on this machine.
 */
public class NetworkHelper implements NetworkClient {
    public static final String SERVER_PROPERTY = "program.server";

    /**
     * A cached pool creates threads on demand and reuses idle ones, so concurrent requests don't
     * queue behind each other. Daemon threads don't hold the process open.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "NetworkHelper");
        thread.setDaemon(true);
        return thread;
    });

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
        // request is the same as post, so callers that name no method get a JSON POST.
        send("POST", baseUrl, path, params, callback);
    }

    /** Keeps the balance the last answer reported, for the SDK's own pages. */
    @Override
    public void updateCoin(int coin) {
        // This changes the cached response object in place, so later readers of getExtConfigValue
        // see the new balance.
        BaseResponse response = AdSdkManager.getInstance().getExtConfigValue();
        if (response != null && response.getExt() != null) {
            response.getExt().setCoin(coin);
        }
    }

    @Override
    public void updateCash(double cash) {
        BaseResponse response = AdSdkManager.getInstance().getExtConfigValue();
        if (response != null && response.getExt() != null) {
            response.getExt().setBonusCash(cash);
        }
    }

    public static String buildUrl(String baseUrl, String path) {
        // The base and path are joined with no separator. A base ending in "api" and a path
        // "v1/adconfig" give "apiv1/adconfig", so one of the two must carry the slash. A null path
        // adds nothing.
        String url = (baseUrl == null ? ApiUrls.getApiBaseUrl() : baseUrl) + (path == null ? "" : path);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri target = Uri.parse(server);
        // Only the scheme and authority are swapped. Path, query and fragment stay, so a gateway
        // URL keeps its path but takes the property's scheme and host:port.
        return uri.buildUpon().scheme(target.getScheme()).encodedAuthority(target.getEncodedAuthority()).build().toString();
    }

    private void send(String method, String baseUrl, String path, JSONObject params, NetworkCallback callback) {
        EXECUTOR.execute(() -> {
            JSONObject response = null;
            String error = null;
            try {
                // Every failure lands here as the error message: a network fault, a non-2xx
                // status, or a body that isn't a JSON object. String.valueOf turns a null message
                // into the text "null".
                response = new JSONObject(execute(method, buildUrl(baseUrl, path), params));
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            // These locals are effectively final copies, so the main-thread lambda can capture
            // them.
            JSONObject result = response;
            String message = error;
            // With a null callback the request still runs; only the delivery is skipped.
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (result != null) {
                        callback.onResponse(result);
                    } else {
                        callback.onErrorResponse(message);
                    }
                });
            }
        });
    }

    private static String execute(String method, String url, JSONObject params) throws Exception {
        // Params become query parameters only for GET. For POST they go into the body below.
        if ("GET".equals(method) && params != null) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                builder.appendQueryParameter(key, params.optString(key));
            }
            url = builder.build().toString();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(method);
            if ("POST".equals(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    // A null params sends the body "{}" rather than an empty body.
                    out.write((params == null ? "{}" : params.toString()).getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // A non-2xx status becomes a JSONException, so send treats it like any other failure.
            // The error body is never read.
            if (code < 200 || code >= 300) {
                throw new JSONException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the response declares.
                return body.toString("UTF-8");
            }
        } finally {
            // disconnect runs in finally, so the connection is released even when the status check
            // throws.
            connection.disconnect();
        }
    }
}
