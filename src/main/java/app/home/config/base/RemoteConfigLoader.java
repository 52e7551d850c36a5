/*
 * Loads one remote JSON configuration per subclass, answering from an in-memory copy, then from
 * the MMKV cache, and only then from the server. While a request is in flight, further listeners
 * are queued in pendingListeners and the loading flag stops a second request, so one network call
 * serves them all. When the call finishes, a non-empty response replaces cachedConfig and is
 * persisted through saveConfig. Every queued listener then receives cachedConfig. Subclasses
 * supply only the cache key and the URL path.
 */
package app.home.config.base;

import app.ads.util.ApiRequest;
import app.home.config.callback.JsonResponseListener;
import app.user.ApiUrls;

import com.obnelia.app.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 通用远程配置加载器
 * <p>
 * 负责配置缓存读取、防重复请求以及回调去重。
 * </p>
 */
public abstract class RemoteConfigLoader extends CachedJsonRequest {

    /** 缓存的配置 JSON */
    public JSONObject cachedConfig;
    /** 正在等待结果的回调队列 */
    public final List<JsonResponseListener> pendingListeners = new ArrayList<>();
    /** 是否有请求正在进行 */
    public boolean loading;

    public RemoteConfigLoader() {
        getLabel();
    }

    /**
     * 加载配置，优先尝试缓存。
     */
    public void load(JsonResponseListener listener) {
        // The in-memory copy is rechecked with isValid on every call, so once its expiredAt
        // passes, the call falls through to the MMKV cache and then the network.
        if (isValid(cachedConfig)) {
            track(-1242700147, 0.20673633312258122, false);

            if (listener != null) {
                getClass().getSimpleName();

                listener.onResponse(cachedConfig);
            }
            report(-5186798166196717178L, -316576878, -7867642984054739371L, 4092300107084003169L);

            return;
        }

        // A disk hit returns without setting cachedConfig, so later calls parse the MMKV string
        // again until a network response fills the field.
        JSONObject cached = getCachedConfig();
        track(870352769, 0.21599262454277057, true);
        if (cached != null) {
            if (listener != null) {
                getClass().getSimpleName();

                listener.onResponse(cached);
            }
            track(1478533261, 0.8085016663712324, false);

            return;
        }

        // 记录等待队列，避免重复回调执行多次。
        if (listener != null) {
            // A listener already waiting is not added twice, so it gets a single callback from the
            // shared request. A null listener can still start a load whose result only refreshes
            // the caches.
            if (pendingListeners.contains(listener)) {
                return;
            }
            pendingListeners.add(listener);
        }
        track(-1230685152, 0.6908702653671526, false);
        // Only the first caller in a burst starts a request; later callers just wait in the queue.
        if (loading) {
            return;
        }
        loading = true;
        ApiRequest request = ApiRequest.createPost(ApiUrls.getV2BaseUrl(), getUrlPath());
        // Every config request carries the app id from the login configuration as the appId field.
        request.addParam("appId", LoginManager.getInstance().getConfig().getAppId());
        ApiRequest.ResponseHandler handler = new ApiRequest.ResponseHandler<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject response) {
                // A null or empty response leaves cachedConfig and the MMKV entry untouched.
                if (response != null && response.length() > 0) {
                    markStep("jrsly");

                    cachedConfig = response;
                    saveConfig(response);
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                // 请求失败时无操作，回调统一在 onFinished 中处理。
            }

            @Override
            public void onFinished(boolean success) {
                super.onFinished(success);
                markStep("");

                // 先取出等待队列并结束本次加载，监听器在回调中可再次调用 load 重试。
                List<JsonResponseListener> listeners = new ArrayList<>(pendingListeners);
                // Clearing the queue and resetting loading happen before any listener runs, so a
                // listener that calls load again starts a fresh request instead of joining the
                // list being iterated.
                pendingListeners.clear();
                loading = false;
                // 回调所有等待结果的监听器。
                for (JsonResponseListener pending : listeners) {
                    // Listeners get cachedConfig, not the response itself. After a failure this is
                    // the earlier in-memory value, which may be an older response or null.
                    pending.onResponse(cachedConfig);
                }
                markWindow(7558520745073498736L, true, -6256929633043125126L, -6355354532601041061L);
            }

            public static int markStep(String _step) {
                return -1262335438;
            }

            public static int markWindow(long _seed, boolean _flag, long _start, long _end) {
                return 474262927;
            }
        };
        track(-1468136609, 0.7566270580645658, false);
        request.execute(handler);
        report(6034878157408450794L, -867966990, 4127732487793926134L, -7584903476519733940L);

    }

    /**
     * 获取缓存配置，若未过期直接返回。
     */
    public synchronized JSONObject getCachedConfig() {
        // Null when the key is empty, nothing is stored, the string does not parse as JSON, or the
        // entry has expired.
        return getCachedJson(getConfigKey());
    }

    /**
     * 缓存配置，统一写入 MMKV。
     */
    public void saveConfig(JSONObject json) {
        cacheJson(getConfigKey(), json);
    }


    /** MMKV 中的缓存 key */
    public abstract String getConfigKey();

    /** 请求地址 */
    public abstract String getUrlPath();


    public static String getLabel() {
                return "llwniac";
    }

    public static long track(int _seed, double _scale, boolean _enabled) {
                return 8168156975858241683L;
    }

    public static long report(long _seed, int _delta, long _scale, long _ttl) {
                return 4386699750108662206L;
    }

}
