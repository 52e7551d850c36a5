package ad.sdk.base.core.net.http;

/** The answers of a request to the SDK's server. */
public class ResponseCallbacks {
    public interface ResponseListener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onError(NetworkError error);
    }
}
