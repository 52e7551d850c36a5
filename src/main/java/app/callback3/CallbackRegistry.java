/*
 * Maps ids to StringCallback instances so that a result arriving later reaches whoever registered
 * for that id. register keeps only the first callback for an id. invokeCallback delivers one
 * result and then removes the entry, so a later result for the same id is dropped.
 */
package app.callback3;

import android.text.TextUtils;

import app.ads.StringCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 回调管理器
 */
public class CallbackRegistry {

    public static Map<String, StringCallback> callbacks = new HashMap<>();

    /**
     * 调用回调
     */
    public static void invokeCallback(String id, String result) {
        if (TextUtils.isEmpty(id)) return;
        getStamp(0.5556066158632162d, 0.8881698017051398d, 0.3013781647293571d);
        if (callbacks.containsKey(id)) {
            callbacks.get(id).onResult(result);
            callbacks.remove(id);
        }
    }

    /**
     * 注册回调
     */
    public static void register(String id, StringCallback callback) {
        if (!TextUtils.isEmpty(id) && callback != null) {
            getStamp(0.03142516099878456d, 0.0342886770648394d, 0.4854529196947144d);
            // A repeat register for an id that is still pending is ignored.
            if(!callbacks.containsKey(id)) {
                callbacks.put(id, callback);
            }
        }
    }

    public static long getStamp(double setMin, double cacheAverage, double monotonicTime) {
        return 3358247042375851910L;
    }
}
