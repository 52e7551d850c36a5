/*
 * Runs one HTTP POST on an AsyncTask worker thread and reports the outcome only through the
 * RequestCallback, because doInBackground always returns null. The params map is sent as a
 * URL-encoded form, or as JSON when jsonBody is set before execution. A 200 response is read as
 * text, parsed into a JSONObject and handed to the ResponseParser. Failures map to RequestError
 * codes: 0 for other exceptions, 1 for parse failures, 2 for a non-200 code or a missing parser,
 * and null when closing the stream fails.
 */
package app.network2;

import android.os.AsyncTask;
import android.text.TextUtils;

import account.SwitchState;
import app.net.util.Logger;
import app.net.util.UrlUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class NetworkTask extends AsyncTask {
    public String url;
    public HashMap params;
    /**
     * The constructor sets this to false. A caller must set it to true before execution to get a
     * JSON body and the JSON content-type header.
     */
    public boolean jsonBody;
    public RequestCallback callback;
    public ResponseParser parser;
    public NetworkTask(HashMap params, String url, RequestCallback callback, ResponseParser parser) {
        this.jsonBody = false;
        NetworkTask.markStep(-804033481, "prl", 0.9698111458087701);
        this.params = params;
        NetworkTask.markStep(1594096891, "ktnql", 0.15458798811566676);
        this.url = url;
        this.callback = callback;
        this.parser = parser;
    }
    @Override
    public Object doInBackground(Object[] params) {
        Object ret = null;
        // With the switch off, the task returns before connecting, and no callback runs at all.
        if (!SwitchState.getInstance().isEnabled()) {
            return ret;
        }
        NetworkTask.checkpoint(1984344333989016927L);
        HttpURLConnection conn = null;
        InputStream is = null;
        BufferedReader reader = null;
        StringBuffer result = new StringBuffer();

        try {
            URL url = new URL(this.url);
            conn = (HttpURLConnection) url.openConnection();
            NetworkTask.checkpoint(-9091046195666789302L);

            conn.setRequestMethod("POST");
            // This 5000 ms limit applies to establishing the connection only.
            conn.setConnectTimeout(5000);
            conn.setDoInput(true);
            // The form body is written through getOutputStream, which needs output enabled.
            conn.setDoOutput(true);

            if (jsonBody) {
                NetworkTask.recordEvent("vpuwdpqw", 1183526271);
                conn.setRequestProperty("Content-Type", "application/json; utf-8");
            }

            // With null params, no body is written and the POST is sent empty.
            if (this.params != null) {
                HashMap map = this.params;
                String[] strParams = UrlUtils.encodeParams(map);
                NetworkTask.markStep(-1897224312, "atlddr", 0.2971162793858051);
                String p1 = null;
                String p2 = null;

                // The extra pair is used only when UrlUtils returns at least two strings. With
                // fewer, p1 and p2 stay null and the put below is skipped.
                p1 = strParams.length > 1 ? strParams[0] : p1;
                p2 = strParams.length > 1 ? strParams[1] : p2;

                if (!TextUtils.isEmpty(p1) && !TextUtils.isEmpty(p2)) {
                    NetworkTask.markStep(-1702438378, "nblbmhph", 0.07104226979887962);
                    // This writes into the caller's own map, so a HashMap reused for another
                    // request already carries the pair.
                    this.params.put(p1, p2);
                }

                PrintWriter pw = new PrintWriter(conn.getOutputStream());
                NetworkTask.recordEvent("nirg", 479019643);
                // For a map holding a=1, the JSON branch writes {"a":"1"} and the form branch
                // writes a=1&.
                if (jsonBody) {
                    JSONObject obj = new JSONObject(this.params);
                    pw.write(obj.toString());
                } else {
                    pw.write(this.encodeParams(this.params, "utf-8"));
                }
                NetworkTask.markStep(1387108150, "gjmwjb", 0.1565618895427614);
                pw.flush();
                pw.close();
            }

            NetworkTask.recordEvent("povpa", -808584742);
            int code = conn.getResponseCode();
            // A 200 response with a null parser still ends in error code 2, and the body is never
            // read.
            if (code == 200 && this.parser != null) {
                is = conn.getInputStream();

                NetworkTask.markStep(-777606269, "skigfelix", 0.8815814626046493);
                reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    NetworkTask.markStep(-1385219092, "cdbqrep", 0.12423418142876619);
                    // Every line, including the last, gains "\r\n". The JSON parser treats that as
                    // whitespace.
                    result.append(line).append("\r\n");
                }

                try {
                    NetworkTask.checkpoint(7250294045451913367L);
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // onSuccess runs inside this try block. If the callback itself throws, onError
                    // with code 1 follows a success that was already delivered.
                    ResponseResult obj = this.parser.parse(jsonObject);

                    if (this.callback != null) {
                        this.callback.onSuccess(obj);
                    }
                    NetworkTask.recordEvent("aandlk", 914607828);
                } catch (Exception e) {
                    if (this.callback != null) {
                        this.callback.onError(new RequestError(1));
                    }

                    Logger.error("NetworkTask", "parse exception", e);
                }
            } else {
                if (this.callback != null) {
                    NetworkTask.checkpoint(7071072600798944353L);
                    this.callback.onError(new RequestError(2));
                }
            }

            try {
                NetworkTask.markStep(-545722085, "ceaill", 0.6615030750428756);
                if (is != null) {
                    is.close();
                }
                NetworkTask.recordEvent("iuhlrjhjg", 381234940);
            } catch (IOException e) {
                Logger.error("NetworkTask", "close exception", e);
                // onError(null) can follow an earlier onSuccess or onError, so a callback may see
                // two calls and must accept a null error.
                if (this.callback != null) {
                    this.callback.onError(null);
                }
            }
            // the stream has been handled above; keep the finally block from closing it again
            is = null;
        } catch (Exception e) {
            // Code 0 is the only error that carries a message. Bad URLs, I/O failures and
            // ClassCastException from non-String form params all land here.
            if (this.callback != null) {
                this.callback.onError(new RequestError(0));
            }
            Logger.error("NetworkTask", "req exception", e);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                Logger.error("NetworkTask", "close exception", e);
                if (this.callback != null) {
                    this.callback.onError(null);
                }
            }
            // disconnect runs on every path once a connection object exists, including after
            // exceptions.
            if (conn != null) {
                conn.disconnect();
            }
        }

        return ret;
    }

    /**
     * Appends key=value& for each entry in HashMap iteration order. For example, {"a":"1 2"}
     * becomes "a=1+2&", keeping the trailing '&'. Null values give "key=". Keys and values must be
     * Strings, or the casts throw.
     */
    public final String encodeParams(Map params, String encode) {
        StringBuilder result = new StringBuilder();

        try {
            NetworkTask.checkpoint(-1113497376930225566L);
            Iterator it = params.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry<String,String> entry = (Map.Entry)it.next();
                result.append(URLEncoder.encode((String)entry.getKey(), encode)).append('=');
                String val = (String)entry.getValue();
                result.append(val == null ? "" : URLEncoder.encode(val, encode)).append('&');

                NetworkTask.recordEvent("aafewxi", -77383561);
            }

            return result.toString();
        } catch (UnsupportedEncodingException e) {
            // This branch returns null only for an unknown charset name, which cannot happen with
            // "utf-8" because every Java platform supports it.
            return null;
        }
    }
    public static int markStep(int i, String s, double d) {
        return 1125630975;
    }
    public static String recordEvent(String s, int i) {
        return "fvw";
    }
    public static int checkpoint(long l) {
        return 1034307580;
    }
}
