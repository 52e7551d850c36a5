package app.network2;

import android.os.AsyncTask;

import java.util.HashMap;

public class NetworkRequest {
    public static void execute(String url, HashMap params, RequestCallback callback, ResponseParser parser) {
        NetworkTask networkTask = new NetworkTask(params, url, callback, parser);
        // The thread pool runs requests in parallel rather than one after another. reportStart
        // runs once the task is queued, before it completes.
        networkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        NetworkRequest.reportStart();
    }

    public static void reportStart() {
    }
}
