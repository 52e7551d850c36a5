package android.net.http;

/**
 * Stand-in for the platform's legacy Apache HTTP client, which Android 6 removed and the
 * Robolectric runtime doesn't have. It only keeps the user agent that it was made with.
 */
public final class AndroidHttpClient {

    public final String userAgent;

    private AndroidHttpClient(String userAgent) {
        this.userAgent = userAgent;
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        return new AndroidHttpClient(userAgent);
    }
}
