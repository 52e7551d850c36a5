package ad.core.service;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import ad.core.remote.model.UpdateInfo;
import ad.core.util.ConfigProvider;

/**
 * Asks the SDK's server whether a newer version of the app is out.
 */
public class UpdateService {
    public static final String UPDATE_PATH = "v1/checkupdate";

    private static final UpdateService INSTANCE = new UpdateService();

    public interface UpdateListener {
        void onUpdateInfo(UpdateInfo info);
    }

    public static UpdateService getInstance() {
        return INSTANCE;
    }

    /** Hands the answer's model to the listener; null when there is none or the request fails. */
    public void loadUpdateInfo(UpdateListener listener) {
        JSONObject params = new JSONObject();
        try {
            params.putOpt("version", ConfigProvider.getAppVersion());
        } catch (JSONException ignored) {
        }
        AppOpenChecker.getInstance().request(null, UPDATE_PATH, params, new NetworkClient.NetworkCallback() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject model = response.optJSONObject("model");
                listener.onUpdateInfo(model == null ? null : new Gson().fromJson(model.toString(), UpdateInfo.class));
            }

            @Override
            public void onErrorResponse(String message) {
                listener.onUpdateInfo(null);
            }
        });
    }
}
