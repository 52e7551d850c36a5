package android.net.http;

/**
 * Stand-in for the platform's legacy Apache HTTP client, which Android 6 removed and the
 * Robolectric runtime doesn't have. The project only holds the client it makes, so it keeps nothing.
 */
public final class AndroidHttpClient {

    private AndroidHttpClient() {
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        return new AndroidHttpClient();
    }
}
