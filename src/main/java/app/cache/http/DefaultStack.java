package app.cache.http;

/**
 * The platform's own HTTP client (HttpURLConnection), from Android 2.3 on.
 */
public class DefaultStack implements HttpStack {
}
