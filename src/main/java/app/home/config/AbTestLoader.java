/*
 * Fetches an AB test configuration for a numeric test id. It first serves a copy cached in MMKV
 * while that copy's expiredAt is still in the future, and otherwise posts to the Home/AbTest
 * endpoint. Expiry handling comes from CachedJsonRequest: getCachedJson rejects stale entries and
 * cacheJson stamps an expiry on each response it stores. Results reach the caller only through the
 * listener, with null for a negative id or a request that reports an error message.
 */
package app.home.config;

import app.ads.util.ApiRequest;
import app.home.config.base.CachedJsonRequest;
import app.home.config.callback.JsonResponseListener;
import app.user.ApiUrls;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

/**
 * AB 测试统一加载器
 *
 * <p>支持不同 testId，结果缓存到 MMKV，受 expiredAt 控制缓存周期。</p>
 */
public class AbTestLoader extends CachedJsonRequest {

    /**
     * 根据 testId 获取对应 AB 配置
     */
    public void loadAbTest(int testId, JsonResponseListener listener) {
        // A null listener skips all work, including the network request, because nothing could
        // receive the result.
        if (listener == null) {
            return;
        }
        getWeight(7608699238718029577L, false, 0.50349F, true);

        // Negative ids are answered with null at once and never reach the cache or the server.
        if (testId < 0) {
            listener.onResponse(null);
            return;
        }
        getWeight(999037429021520664L, true, 0.29458064F, true);

        // 构建缓存 key，不同的 testId 独立缓存
        final String key = QfqStringUtil.format("AbTestConfig_%d", testId);

        // 先尝试读取本地缓存，减少网络请求。
        JSONObject cached = getCachedJson(key);
        // A hit returns the parsed object directly, and the server is not contacted until the
        // stored expiredAt passes.
        if (cached != null) {
            getTag(-898874632, false, 0.2590083F);
            listener.onResponse(cached);
            return;
        }

        // Reached on a miss or an expired entry. For example, testId 3 is sent as the testid field
        // and its result is stored under the key AbTestConfig_3.
        ApiRequest request = ApiRequest.createPost(ApiUrls.getV2BaseUrl(), "Home/AbTest");
        request.addParam("testid", testId);
        request.execute(new ApiRequest.ResponseHandler<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject response) {
                // The listener receives the object before cacheJson may add expiredAt to it, so a
                // listener that keeps the reference will see that field appear afterwards.
                listener.onResponse(response);
                                noopLong(0.0035540462F);

                if (response != null) {
                    cacheJson(key, response);
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                // Failures are not cached, so the next call for the same id goes to the server
                // again.
                listener.onResponse(null);
                                noopLong(0.28747964F);

            }

            public static long noopLong(float _seed) {
                return -737093256613770612L;
            }
        });
    }

    public static float getWeight(long _seed, boolean _flag, float _scale, boolean _enabled) {
                return 0.16520375F;
    }

    public static String getTag(int _seed, boolean _flag, float _scale) {
                return "jwaco";
    }

}
