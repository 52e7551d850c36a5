package server.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the union servers that the SDK's requests go to (the channel, report, config and
 * play-time endpoints), for a run or test on 127.0.0.1: the "union.server" system property points
 * app.network2.NetworkRequest at it. It answers from its own small state, which its owner fills,
 * and keeps every request's form values.
 */
public class UnionServer {
    private final HttpServer server;
    private final Map<String, List<Map<String, String>>> requests = new HashMap<>();
    private final Set<String> allowedChannels = new HashSet<>();
    private final Map<String, String> attribution = new HashMap<>();
    private final Map<String, String> config = new HashMap<>();
    private final Map<String, int[]> playTime = new HashMap<>();

    public UnionServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void allowChannel(String channel) {
        allowedChannels.add(channel);
    }

    public void putAttribution(String packageName, String channel) {
        attribution.put(packageName, channel);
    }

    public void putConfig(String key, String value) {
        config.put(key, value);
    }

    /** A limited (minor's) account: its minutes left today and the poll interval in minutes. */
    public void putPlayTime(String openId, int minutesLeft, int pollMinutes) {
        playTime.put(openId, new int[] {minutesLeft, pollMinutes});
    }

    /** The form values of the requests to path, oldest first. */
    public synchronized List<Map<String, String>> requests(String path) {
        return new ArrayList<>(requests.getOrDefault(path, Collections.emptyList()));
    }

    /** Waits up to ten seconds for count requests to path, and gives those that came. */
    public synchronized List<Map<String, String>> await(String path, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (requests(path).size() < count && System.currentTimeMillis() < end) {
            wait(end - System.currentTimeMillis());
        }
        return requests(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        synchronized (this) {
            requests.computeIfAbsent(path, key -> new ArrayList<>()).add(form);
            notifyAll();
        }
        JSONObject answer;
        try {
            answer = answer(path, form);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, Map<String, String> form) throws JSONException {
        switch (path) {
            case "/ops/allowChannelInfo":
                String channel = form.get("channelInfo");
                return new JSONObject().put("code", 200).put("message", channel).put("data", allowedChannels.contains(channel));
            case "/ops/getAttributionInfo":
                return new JSONObject().put("code", 0).put("msg", "ok")
                        .put("data", attribution.getOrDefault(form.get("packageName"), ""));
            case "/vcoin/reportchannelinfo":
                return new JSONObject().put("respCode", 200).put("respMsg", "ok");
            case "/base/commonConfig":
                return new JSONObject().put("code", 0).put("data", new JSONObject().put("value", new JSONObject(config).toString()));
            case "/account-event/union/game-login":
            case "/account-event/union/game-echo":
                String openId = form.get("openid");
                int[] time = playTime.get(openId);
                JSONObject data = new JSONObject().put("uuid", openId).put("accountType", time == null ? 0 : 1);
                if (time != null) {
                    data.put("timeAvailable", time[0]).put("interval", time[1]);
                }
                return new JSONObject().put("code", 0).put("data", data);
            default:
                return null;
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                String[] nameValue = pair.split("=", 2);
                form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return form;
    }
}
