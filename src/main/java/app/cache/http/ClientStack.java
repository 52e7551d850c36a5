package app.cache.http;

import android.net.http.AndroidHttpClient;

/**
 * The Apache client, for systems older than Android 2.3.
 */
public class ClientStack implements HttpStack {

    public final AndroidHttpClient client;

    public ClientStack(AndroidHttpClient client) {
        this.client = client;
    }
}
