package lib.sdk.core.common.net.api;

/** Holder of the answer listener of the report calls. */
public class NetResponse {
    public interface Listener<T> {
        void onResponse(T response);
    }
}
