/*
 * Signs a member in by posting the openId plus any extra fields, and reloads an account by posting
 * an empty body. Both requests share one fetch path. It turns the response's "model" object into a
 * UserAccount, stores it in account and then hands it to the listener. Mini-program launches need
 * setClickListener to be called first; until then they are dropped.
 */
package ads.adapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import ad.config.UserAccount;
import ad.core.NativeAd2;
import ad.core.service.NetworkClient;

/**
 * The SDK's sign-in: logs the member in on the SDK's server, keeps the account it answers, and
 * hands mini-program launches to the launcher the host registered.
 */
public class UserInfoProvider implements NativeAd2 {
    public static final String LOGIN_PATH = "v1/login";
    public static final String USER_PATH = "v1/user";

    /**
     * Null until the first successful fetch, and replaced by each later one.
     */
    public UserAccount account;
    public NativeAdClickListener clickListener;

    @Override
    public UserAccount getUserAccount() {
        return account;
    }

    /** Fetches the signed-in member's account again. */
    @Override
    public void load(NativeAdListener listener) {
        // An empty body: the server is expected to know the member from the request itself.
        fetch(USER_PATH, new JSONObject(), listener);
    }

    @Override
    public void login(String openId, JSONObject extra, NativeAdListener listener) {
        // openId goes in first. An "openId" key in extra would overwrite it, because put replaces
        // existing keys.
        JSONObject params = new JSONObject();
        try {
            params.put("openId", openId);
            // A null extra gives a null iterator, so the loop copies nothing.
            for (Iterator<String> keys = extra == null ? null : extra.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, extra.get(key));
            }
        } catch (JSONException ignored) {
        }
        fetch(LOGIN_PATH, params, listener);
    }

    private void fetch(String path, JSONObject params, NativeAdListener listener) {
        NetworkClient.getInstance().post(null, path, params, new NetworkClient.NetworkCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // A response without "model" counts as a failure: the listener gets its "msg"
                // text, or "no account" when that is missing too.
                JSONObject model = response.optJSONObject("model");
                if (model == null) {
                    listener.onError(response.optString("msg", "no account"));
                    return;
                }
                UserAccount user = new UserAccount();
                // Missing fields fall back to "", 0 and false rather than failing the sign-in.
                user.setId(model.optString("id"));
                user.setCoin(model.optInt("coin"));
                user.setNewMember(model.optBoolean("isNewMember"));
                // Stored before the listener runs, so getUserAccount inside onAccount already
                // returns the new account.
                account = user;
                listener.onAccount(user, response.toString());
            }

            @Override
            public void onErrorResponse(String message) {
                listener.onError(message);
            }
        });
    }

    @Override
    public void setClickListener(NativeAdClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void openMiniProgram(String userName, String path) {
        // With no listener registered the launch is silently dropped.
        if (clickListener != null) clickListener.onClick(userName, path);
    }
}
