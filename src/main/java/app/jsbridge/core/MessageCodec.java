/*
 * Lets JsBridge swap its JSON message format for a custom encoding.
 */
package app.jsbridge.core;

import com.sdk.bridge.common.MessageEntity;

public interface MessageCodec {
  String serialize(MessageEntity data);

  MessageEntity deserialize(String data);
}
