/*
 * Transport that JsBridge uses to hear script events and send messages to script.
 */
package app.jsbridge.core;

public interface NativeBridge {
  void addScriptListener(String eventName, ResponseCallback callback);

  void dispatchToScript(String eventName, String data);
}
