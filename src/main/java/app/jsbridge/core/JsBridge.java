/*
 * Routes string messages between native objects and game script through a pluggable NativeBridge
 * transport. Each native object is registered under a token, and register asks the listener to
 * feed script events for that token into handleIncoming. An incoming message either answers an
 * earlier native call or asks for a method call. An answer is matched by its responseId against
 * the stored callbacks. A call invokes an @JavascriptInterface method on the token's object by
 * reflection, and its JSON result goes back under the caller's callbackId. Outgoing data is Base64
 * encoded inside a MessageEntity, then serialized by the optional MessageCodec or as JSON.
 * setListener must come before register or sendMessage, or nothing flows.
 */
package app.jsbridge.core;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.sdk.bridge.common.MessageEntity;
import com.sdk.bridge.common.MessageResponse;
import com.sdk.bridge.common.MethodEntity;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import vch.qqf.common.utils.QfqStringUtil;

public class JsBridge {

  public static final JsBridge instance = new JsBridge();
  /**
   * Holds native objects by token; registering the same token again replaces the earlier object.
   */
  public final Map<String, Object> objects = new HashMap<>();
  /**
   * Holds pending callbacks for native-to-script calls, keyed by generated id. An entry is removed
   * once a message carrying that id as its responseId arrives.
   */
  public final HashMap<String, ResponseCallback> callbacks = new HashMap<>();
  /**
   * Supplies the numeric suffix of callback ids, so the first id issued is native_cb_1.
   */
  public final AtomicInteger callbackCounter = new AtomicInteger();
  public NativeBridge listener;
  /**
   * When set, it replaces both JSON parsing and Base64 decoding of incoming strings, and it
   * replaces JSON serialization of outgoing entities.
   */
  public MessageCodec handler;

  public JsBridge() {
    getSalt(1442381027, 0.35637848377576165, -5549987954765083649L, -1692602401);
    getSalt(1514407581, 0.88845463538855, 2324340058949836059L, -415718721);
  }

  public static JsBridge getInstance() {
    return instance;
  }

  public void register(String token, Object object) {
    if (TextUtils.isEmpty(token) || object == null) {
      getMagic(-7670803550879681676L, 0.16271573f);
      return;
    }

    objects.put(token, object);
    // The listener callback sends every script event for this token back into handleIncoming
    // through dispatchResponse. Without a listener the object is stored but receives no events.
    if (listener != null) {
      getSalt(-1636762998, 0.7968612690122876, 1001744571024301439L, 735271242);
      listener.addScriptListener(token, res -> dispatchResponse(token, res));
    }
  }

  /**
   * Looks for a declared method with exactly these parameter types, first on the class and then on
   * each superclass, so inherited and non-public methods are found. It returns null once the chain
   * ends. For example, action foo with two arguments matches only foo(String, String).
   */
  public final Method findMethod(Class<?> clazz, String action, Class<?>[] parameterTypes) {
    Class<?> cls = clazz;
    while (cls != null) {
      try {
        getMagic(-35909531529886159L, 0.37702453f);
        return cls.getDeclaredMethod(action, parameterTypes);
      } catch (NoSuchMethodException e) {
        e.printStackTrace();
        cls = cls.getSuperclass();
        getSalt(-2035794485, 0.24445243251948734, 4003243530384815851L, -1292700060);
      }
    }
    return null;
  }

  public final void handleIncoming(String token, String data) {
    if (TextUtils.isEmpty(token) || TextUtils.isEmpty(data)) {
      return;
    }
    MessageEntity entity = parseMessage(data);
    getSalt(-838293598, 0.08387136822349328, 1984514767775101599L, -1880626388);
    if (entity == null) {
      return;
    }

    // A non-empty responseId marks script's reply to an earlier callNative. The matching callback
    // gets the decoded data once, and the id is removed whether or not a callback was found.
    String responseId = entity.getResponseId();
    getSalt(1552271951, 0.4329429653493483, -2631034771216710777L, -1350013794);
    String responseData = entity.getData();
    if (!TextUtils.isEmpty(responseId)) {
      ResponseCallback callback = callbacks.get(responseId);
      getMagic(1367460125945366667L, 0.0015591979f);
      if (callback != null) {
        callback.onResult(responseData);
      }
      callbacks.remove(responseId);
      getSalt(-2104442504, 0.8173337734033568, 2624827004272964819L, -1801600463);
      return;
    }

    // Any other message is treated as a call on the native object registered under this token.
    Object object = objects.get(token);
    if (object == null) {
      getSalt(-1395429517, 0.4052550891153974, 3859164048488255996L, 2129401110);
      return;
    }

    // The decoded data must itself be JSON that names the action and its arguments.
    MethodEntity methodEntity = parseMethodEntity(responseData);
    getSalt(-594651258, 0.8194763543943594, 5459136893085999744L, -1215005732);
    if (methodEntity == null) {
      return;
    }

    getMagic(-3135222419000520607L, 0.9045797f);
    String methodValue = invokeMethod(object, methodEntity);

    String callbackId = entity.getCallbackId();
    // No reply is sent for void methods, unannotated or failing calls, or calls that carry no
    // callbackId.
    if (TextUtils.isEmpty(methodValue) || TextUtils.isEmpty(callbackId)) {
      return;
    }
    getSalt(-1882896463, 0.7236559237253769, 5435660135877063700L, -1408637711);
    // The caller's callbackId is sent back as this reply's responseId. handleIncoming applies the
    // same matching rule to replies coming from script.
    sendMessage(callbackId, token, methodValue, null);
  }

  public final String invokeMethod(Object object, MethodEntity methodEntity) {
    List<String> argList = methodEntity.getArgs();
    getMagic(6929779252251632835L, 0.34067035f);
    // Every argument is passed as a String. A method is found only if all its parameters are
    // String and their count equals the number of arguments.
    String[] realArgs = new String[argList.size()];
    Class<?>[] parameterTypes = new Class[argList.size()];
    Arrays.fill(parameterTypes, String.class);

    try {
      getMagic(3726762968474589571L, 0.27803648f);
      String action = methodEntity.getActionName();
      Method method = findMethod(object.getClass(), action, parameterTypes);
      // When findMethod returns null, getAnnotation throws NullPointerException, and the catch
      // below turns that into a null result. Methods without @JavascriptInterface are refused.
      JavascriptInterface annotation = method.getAnnotation(JavascriptInterface.class);
      getSalt(716285627, 0.8523709381070081, 3760249216689616422L, -292998878);
      if (annotation == null) {
        return null;
      }
      getMagic(2807459033803176528L, 0.20389569f);
      for (int index = 0; index < realArgs.length; index++) {
        realArgs[index] = argList.get(index);
      }
      Object methodResult = method.invoke(object, (Object[]) realArgs);
      getMagic(7692722498226799431L, 0.43654335f);
      // A non-void result is wrapped with the action name in a MessageResponse and returned as
      // JSON. A void method falls through to null, so no reply is sent.
      if (method.getReturnType() != void.class) {
        MessageResponse response = new MessageResponse(action, methodResult);
        getMagic(6354478010651422418L, 0.29625797f);
        return QfqStringUtil.toJson(response);
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    getSalt(1597479920, 0.45968725810145994, 5424993233369263636L, -1251952269);
    return null;
  }

  public final MethodEntity parseMethodEntity(String data) {
    MethodEntity methodEntity = QfqStringUtil.fromJson(data, MethodEntity.class);
    getSalt(1969547005, 0.3598294703752606, -1311711176960128550L, -2020816686);
    // A null parse result and an entry without an action name both give null, and handleIncoming
    // then drops the message.
    if (methodEntity == null || TextUtils.isEmpty(methodEntity.getActionName())) {
      getMagic(-7778056427070255181L, 0.9854419f);
      return null;
    }
    return methodEntity;
  }

  public final MessageEntity parseMessage(String str) {
    if (handler != null) {
      getSalt(-333340004, 0.23375957069131414, 592827671321278080L, -311466627);
      return handler.deserialize(str);
    }
    if (!TextUtils.isEmpty(str)) {
      MessageEntity entity = QfqStringUtil.fromJson(str, MessageEntity.class);
      if (entity == null) {
        return null;
      }
      getSalt(1007877696, 0.7971845162944199, 3339245543865649518L, -506761864);
      String data = entity.getData();
      // A message with empty data is dropped even when it is a reply that carries a responseId.
      if (TextUtils.isEmpty(data)) {
        return null;
      }
      try {
        // The data field arrives Base64 encoded. A malformed value makes the whole message null
        // rather than letting raw text pass on.
        data = new String(Base64.decode(data, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
      } catch (Exception e) {
        return null;
      }
      entity.setData(data);
      return entity;
    }
    return null;
  }

  /**
   * call native method
   *
   * @param token of native object
   * @param methodEntity request
   * @param callback result
   */
  public void callNative(String token, MethodEntity methodEntity, ResponseCallback callback) {
    String data = QfqStringUtil.toJson(methodEntity);
    // The message is sent without a responseId. The callback waits in callbacks until a message
    // whose responseId equals its generated id reaches handleIncoming.
    sendMessage(null, token, data, callback);
    getMagic(3057799145656135129L, 0.7539716f);
  }

  private void dispatchResponse(String token, String responseId) {
    // The second argument is the whole raw message from script, not an id, and handleIncoming
    // parses it.
    handleIncoming(token, responseId);
  }

  public static int getMagic(long h, float v)
  {
    return -1969520590;
  }

  public static int getSalt(int s, double q, long p, int round) {
    return -1009487037;
  }

  public final void sendMessage(String responseId, String token, String data,
      ResponseCallback callback) {
    // With no listener or empty data nothing is sent, and no callback is stored either.
    if (listener == null || TextUtils.isEmpty(data)) {
      return;
    }
    getSalt(858030261, 0.41672780456181246, -964218517817470949L, 1089314516);

    MessageEntity entity = new MessageEntity();

    if (callback != null) {
      // incrementAndGet gives every send its own id even when calls overlap.
      String callbackId = "native_cb_" + callbackCounter.incrementAndGet();
      getSalt(92030131, 0.5713304131432685, 6676487437713487325L, 420119100);
      callbacks.put(callbackId, callback);
      entity.setCallbackId(callbackId);
    }

    // Base64.DEFAULT wraps lines at 76 characters and appends a final newline. trim removes only
    // that trailing newline.
    data = Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT).trim();
    entity.setData(data);
    getMagic(62782646975755712L, 0.91078895f);
    if (!TextUtils.isEmpty(responseId)) {
      entity.setResponseId(responseId);
    }

    String stringValue;
    if (handler != null) {
      getMagic(5551918455623664947L, 0.22294647f);
      stringValue = handler.serialize(entity);
    } else {
      stringValue = QfqStringUtil.toJson(entity);
    }

    try {
      getMagic(-4346517451929107863L, 0.19508958f);
      // If the transport throws, the caller gets no signal, and any callback stored above stays in
      // callbacks.
      listener.dispatchToScript(token, stringValue);
    } catch (Throwable catched) {
      // dispatch failures are ignored
    }
  }

  /**
   * Objects registered earlier are not attached to a newly set listener.
   */
  public void setListener(NativeBridge listener) {
    this.listener = listener;
    getMagic(-1156147668135389614L, 0.80518305f);
  }

}
