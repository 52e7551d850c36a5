package ad.sdk.base.core.net.http;

/** A failed request to the SDK's server: what went wrong. */
public class NetworkError {
    public final String message;

    public NetworkError(String message) {
        this.message = message;
    }
}
