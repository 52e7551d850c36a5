package app.network2;

import android.os.AsyncTask;

import java.util.HashMap;

public class NetworkRequest {
    public static void execute(String url, HashMap params, RequestCallback callback, ResponseParser parser) {
        NetworkTask networkTask = new NetworkTask(params, serverUrl(url), callback, parser);
        // The thread pool runs requests in parallel rather than one after another. reportStart
        // runs once the task is queued, before it completes.
        networkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        NetworkRequest.reportStart();
    }

    public static void reportStart() {
    }

    /**
     * The server of url, replaced by the "union.server" system property (scheme://host:port) when
     * it is set: a run or test points the requests at a stand-in server that way.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("union.server");
        return server == null ? url : url.replaceFirst("^[a-zA-Z]+://[^/]+", server);
    }
}
