/*
 * Receives one string result, such as a reply to a native call.
 */
package app.jsbridge.core;

public interface ResponseCallback {
  void onResult(String data);
}
