// Stand-in for the app's own servers (the gateway, portal and v2 hosts the code names are
// placeholders): a small HTTP server on 127.0.0.1 that keeps one member and answers the requests
// the app sends, matched by the end of the path: the member and its wallet, WeChat, the daily
// check-in and its doubling, the ad config, the remote configs, AB tests and task lists, the
// statistics, the update check. A run or test starts it and points the app at it with the system
// property "program.server" (see app.ads.sdk.core.network.NetworkHelper).
package server.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortalServer {
    private static final String ALREADY_BOUND = "该微信号已绑定，无需重复绑定";

    private final HttpServer server;
    /**
     * The member, as v1/getuser, v1/user and the sign-in (v1/login) answer it (v1/bindsharecode
     * binds its "shareCode"); every answer's "ext" carries its "token" and wallet.
     */
    public final JSONObject member = new JSONObject();
    /** The ad config model (v1/adconfig); its "off" 0 opens the app's ads and game. */
    public final JSONObject adConfig = new JSONObject();
    /**
     * The remote configs of app.home.config (Home/GetAppJsonConfig, Home/PullUpAppConfigConfig2,
     * Home/GetWithdrawConfig), by the last part of their path; one not filled answers no model.
     */
    public final JSONObject configs = new JSONObject();
    /** The AB tests' configs (Home/AbTest), by test id. */
    public final JSONObject abTests = new JSONObject();
    /** The task lists of v1/OtherTabs, by the flag a request asks for ("usercenter": its tasks). */
    public final JSONObject tabs = new JSONObject();
    /** WeChat users who authorised the app, by the code WeChat gave the app for them. */
    private final Map<String, JSONObject> wechatCodes = new HashMap<>();
    /** The released version: its name, whether it must be installed (1), its text and APK. */
    public String releaseVersion;
    public int releaseMust;
    public String releaseContent;
    public byte[] releaseApk;
    /**
     * The daily check-in, as Home/GetCheckinSetting answers it (CheckinConfig's keys). A check-in
     * needs checkinIsOpen, no checkinCountdown and a checkinRemain; it earns the coins that
     * checkinCoinList gives for day checkinKeepDays into the member's wallet ("coin", "today"; with
     * "cash", what blank answers), and may be doubled once with the key it answers.
     */
    public final JSONObject checkin = new JSONObject();
    /** Each Home/Checkin request's params, in order. */
    public final List<JSONObject> checkins = Collections.synchronizedList(new ArrayList<>());
    /**
     * The statistics the app reports (v1/event, v1/adreport and the user centre's
     * home/Recommend2Summary0602): each request's params with its "path", in order.
     */
    public final List<JSONObject> reports = Collections.synchronizedList(new ArrayList<>());
    /** The coins each unused doubling key still adds. */
    private final Map<String, Integer> doublings = new HashMap<>();

    public PortalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The value for "program.server". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** WeChat hands the app a code for this user. */
    public void authorize(String code, String openId, String nickname) throws JSONException {
        wechatCodes.put(code, new JSONObject().put("openid", openId).put("unionid", "u" + openId)
                .put("nickname", nickname).put("headimgurl", "").put("sex", 0));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.endsWith(".apk") && releaseApk != null) {
                exchange.sendResponseHeaders(200, releaseApk.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(releaseApk);
                }
                return;
            }
            JSONObject params = params(exchange);
            JSONObject answer;
            if (path.endsWith("/v1/getuser") || path.endsWith("/v1/login") || path.endsWith("/v1/user")) {
                answer = ok(member);
            } else if (path.endsWith("/v1/bindsharecode")) {
                synchronized (this) {
                    member.put("shareCode", params.optString("shareCode"));
                }
                answer = ok(null);
            } else if (path.endsWith("/v1/event") || path.endsWith("/v1/adreport")
                    || path.endsWith("/home/Recommend2Summary0602")) {
                reports.add(params.put("path", path));
                answer = ok(null);
            } else if (path.endsWith("/WeiXin/GetUserInfo")) {
                JSONObject user = wechatCodes.remove(params.optString("code"));
                answer = user == null ? error("invalid code") : ok(user);
            } else if (path.endsWith("/share/bindwechat")) {
                answer = bind(params);
            } else if (path.endsWith("/v1/adconfig")) {
                answer = ok(adConfig);
            } else if (path.endsWith("/v1/checkupdate")) {
                answer = update(params);
            } else if (path.endsWith("/blank")) {
                answer = ok(null);
            } else if (path.endsWith("/Home/GetCheckinSetting")) {
                answer = ok(checkin);
            } else if (path.endsWith("/Home/Checkin")) {
                answer = checkIn(params);
            } else if (path.endsWith("/Charge/MultipleDo")) {
                answer = doubleReward(params);
            } else if (path.endsWith("/Home/GetAppJsonConfig") || path.endsWith("/Home/PullUpAppConfigConfig2")
                    || path.endsWith("/Home/GetWithdrawConfig")) {
                answer = ok(configs.optJSONObject(path.substring(path.lastIndexOf('/') + 1)));
            } else if (path.endsWith("/Home/AbTest")) {
                answer = ok(abTests.optJSONObject(params.optString("testid")));
            } else if (path.endsWith("/v1/OtherTabs")) {
                String flag = params.optString("flags");
                answer = ok(new JSONObject().put("tabs", new JSONObject().putOpt(flag, tabs.opt(flag))));
            } else {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (JSONException e) {
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }

    /** An openId binds once; binding it again answers the server's already-bound message. */
    private synchronized JSONObject bind(JSONObject params) throws JSONException {
        String openId = params.optString("openId");
        if (openId.isEmpty()) {
            return error("openId missing");
        }
        if (openId.equals(member.optString("openId"))) {
            return error(ALREADY_BOUND);
        }
        member.put("openId", openId).put("wechat", 1).put("nickname", params.optString("nickname"))
                .put("icon", params.optString("headImgUrl"));
        return ok(new JSONObject());
    }

    /** The member's token and wallet; the ad SDK reads the cash as "bonusCash". */
    private synchronized JSONObject ext() throws JSONException {
        double cash = member.optDouble("cash", 0);
        return new JSONObject().putOpt("token", member.opt("token")).put("coin", member.optInt("coin"))
                .put("cash", cash).put("bonusCash", cash).put("today", member.optInt("today"));
    }

    private synchronized void earn(int coins) throws JSONException {
        member.put("coin", member.optInt("coin") + coins).put("today", member.optInt("today") + coins);
    }

    private synchronized JSONObject checkIn(JSONObject params) throws JSONException {
        checkins.add(params);
        int remain = checkin.optInt("checkinRemain");
        if (!checkin.optBoolean("checkinIsOpen") || checkin.optInt("checkinCountdown") > 0 || remain <= 0) {
            return error("今日已签到");
        }
        int coin = checkin.optJSONArray("checkinCoinList") == null ? 0
                : checkin.getJSONArray("checkinCoinList").optInt(checkin.optInt("checkinKeepDays") - 1);
        earn(coin);
        checkin.put("checkinRemain", remain - 1).put("checkinTimes", checkin.optInt("checkinTimes") + 1);
        String key = "double-" + checkins.size();
        doublings.put(key, coin);
        return ok(new JSONObject().put("coin", coin).put("mutiple", new JSONObject().put("mutiple", 1).put("key", key)));
    }

    private synchronized JSONObject doubleReward(JSONObject params) throws JSONException {
        Integer coin = doublings.remove(params.optString("code"));
        if (coin == null) {
            return error("invalid code");
        }
        earn(coin);
        return ok(new JSONObject().put("coin", coin));
    }

    private JSONObject update(JSONObject params) throws JSONException {
        if (releaseVersion == null || releaseVersion.equals(params.optString("version"))) {
            return ok(null);
        }
        return ok(new JSONObject().put("must", releaseMust).put("content", releaseContent).put("ignore", 0)
                .put("apk", url() + "/app-" + releaseVersion + ".apk"));
    }

    private JSONObject ok(JSONObject model) throws JSONException {
        return new JSONObject().put("status", 0).put("model", model == null ? JSONObject.NULL : model).put("ext", ext());
    }

    private static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("status", 1).put("msg", message);
    }

    /** The query of a GET, the JSON body of a POST. */
    private static JSONObject params(HttpExchange exchange) throws IOException, JSONException {
        JSONObject params = new JSONObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            JSONObject json = new JSONObject(text);
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.get(key));
            }
        }
        return params;
    }
}
