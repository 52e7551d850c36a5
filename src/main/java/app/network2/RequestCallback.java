/*
 * NetworkTask reports a parsed result or a RequestError, possibly null, through this callback.
 */
package app.network2;

public interface RequestCallback {
    void onSuccess(ResponseResult resultObj);
    void onError(RequestError error);
}
