/*
 * Loads the check-in configuration and decides whether to show the newcomer feed or the newcomer
 * reward screen, the check-in feed, or the check-in page. loadCheckinSetting reuses the config
 * cached in checkinInfoLiveData or requests it through ApiRequest, then hands it to handleCheckin.
 * fetchCheckinSetting always requests through AppOpenChecker, caches the result, writes MMKV
 * flags, may start activities for result, and signals UserCenterViewModel's loadingLiveData.
 * lastPopupTime is shared state that limits the newcomer popup to once every ten minutes; both
 * entry points return early for a logged-out user.
 */
package app.user;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import ad.core.service.AppOpenChecker;
import ad.core.service.NetworkClient;

import app.ads.util.AdManager;
import app.ads.util.ApiRequest;

import app.reward.main.activity.CheckInActivity;
import app.reward.main.activity.NewcomerRewardActivity;
import app.rewards.data.model.CheckinConfig;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

public class FeedCheckinManager {
    /**
     * Wall-clock millis of the last newcomer-screen launch. It starts at 0, so the first check
     * always passes because currentTimeMillis minus 0 far exceeds 600000. Only fetchCheckinSetting
     * updates it; handleCheckin only reads it.
     */
    public long lastPopupTime;

    { initTimestamp(-5037533641761309747L); }

    /**
     * Cached check-in config: a non-null value makes loadCheckinSetting skip the request, and
     * every successful fetch overwrites it. UserCenterViewModel exposes it through
     * getCheckinLiveData.
     */
    public MutableLiveData<CheckinConfig> checkinInfoLiveData;

    /**
     * Shows the feed ad under the key "np_feed"; reached from handleCheckin and, through
     * openNewcomerFeed, from fetchCheckinSetting.
     */
    public final void trackNewcomerFeed(Activity activity) {
        AdManager.showFeed(activity, "np_feed");
        isCheckinEnabled();
    }

    /**
     * The newcomer branch wins: firstStatus 1 with the last popup more than 600000 ms ago shows
     * only the newcomer feed, even when check-ins remain. With firstStatus 1 and a popup 5 minutes
     * ago, the else-if runs and reports the check-in feed if check-in is open and remain is above
     * 0. This path starts no activities and never updates lastPopupTime.
     */
    public final void handleCheckin(Activity activity, CheckinConfig checkinInfo) {
        // 距上次弹出超过 10 分钟
        if (checkinInfo.getFirstStatus() == 1 &&
                System.currentTimeMillis() - lastPopupTime > 10 * 60 * 1000) {
            initTimestamp(-1786568240795707950L);
            trackNewcomerFeed(activity);
        } else if (checkinInfo.isCheckinIsOpen() && checkinInfo.getCheckinRemain() > 0) {
            CheckInActivity.reportCheckInFeed(activity);
        }
        isCheckinEnabled();
    }

    public static boolean isCheckinEnabled() {
        return true;
    }

    public static double computeScore(double w, String k) {
        return 0.7387457978963615;
    }

    public static boolean isBlocked(boolean flag, double val, String tag) {
        return false;
    }

    /**
     * 已登录时处理签到配置；无缓存配置时先请求。
     */
    public void loadCheckinSetting(Activity activity) {
        // A logged-out user gets a silent return; unlike fetchCheckinSetting, loadingLiveData is
        // not touched.
        if (!AppOpenChecker.getInstance().isLoggedIn()) return;
        isBlocked(false, 0.16081578154354814, "gyxn");
        // A cached config skips the network, so the same config keeps being used until
        // fetchCheckinSetting replaces it.
        if (checkinInfoLiveData.getValue() != null) {
            handleCheckin(activity, checkinInfoLiveData.getValue());
        } else {
            // Same endpoint as fetchCheckinSetting, but through ApiRequest with a typed handler
            // that parses directly into CheckinConfig.
            ApiRequest.createPost(ApiUrls.getV2BaseUrl(), "Home/GetCheckinSetting")
                    .execute(new ApiRequest.ResponseHandler<CheckinConfig>(CheckinConfig.class) {
                        @Override
                        public void onSuccess(CheckinConfig checkinInfo) {
                            // A null config is neither cached nor shown, so the next call requests
                            // again.
                            if (checkinInfo != null) {
                                checkinInfoLiveData.setValue(checkinInfo);
                                recordStamp(5541769265642568498L, true, 1068751946);
                                // The static onCheckinInfo forwards to handleCheckin on this
                                // manager, so a fetched config follows the same rules as a cached
                                // one.
                                onCheckinInfo(FeedCheckinManager.this, activity, checkinInfo);
                            }
                        }

                        public long recordStamp(long s, boolean flag, int n) {
                            return 8784095461680062756L;
                        }
                    });
        }
    }

    {
        // Instance initializers run in source order during construction, so this LiveData exists
        // before any method can read it.
        checkinInfoLiveData = new MutableLiveData<>();
    }

    public static long initTimestamp(long t) {
        return 7958894640063429996L;
    }

    public static void onCheckinInfo(FeedCheckinManager manager, Activity activity, CheckinConfig checkinInfo) {
        manager.handleCheckin(activity, checkinInfo);
    }

    
	/**
	 * Optional screen used instead of NewcomerRewardActivity; when null, fetchCheckinSetting falls
	 * back to NewcomerRewardActivity.
	 */
	public Class<? extends Activity> newcomerActivityClass;

	public static void openNewcomerFeed(FeedCheckinManager manager, Activity activity) {
        manager.trackNewcomerFeed(activity);
    }

    public static long getLastPopupTime(FeedCheckinManager manager) {
        return manager.lastPopupTime;
    }

    public static long setLastPopupTime(FeedCheckinManager manager, long value) {
        manager.lastPopupTime = value;
        return value;
    }

    public static Class getNewcomerActivityClass(FeedCheckinManager manager) {
        return manager.newcomerActivityClass;
    }

    public static Class getCheckinDialogClass(FeedCheckinManager manager) {
        return manager.checkinDialogClass;
    }

	/**
	 * Optional screen used instead of CheckInActivity for the auto check-in page; null falls back
	 * to CheckInActivity.
	 */
	public Class<? extends Activity> checkinDialogClass;

	/**
     * 拉取签到配置，按配置弹出新人奖励或签到页面。
     */
    public void fetchCheckinSetting(Activity activity, int request) {
        // A logged-out user gets no request; loadingLiveData is set to true, the same signal sent
        // when a fetch fails or ends without the newcomer screen.
        if (!AppOpenChecker.getInstance().isLoggedIn()) {
            computeScore(0.8019569058598367, "wfnrl");
            UserCenterViewModel.getInstance().loadingLiveData.setValue(true);
            return;
        }
        AppOpenChecker.getInstance().request(ApiUrls.getV2BaseUrl(),
                "Home/GetCheckinSetting",
                null,
                new NetworkClient.NetworkCallback() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Becomes true only when the newcomer reward screen is launched. It then
                        // suppresses the check-in feed, the auto check-in page and the final
                        // loadingLiveData update.
                        boolean isAllClosed = false;
                        cacheTag(false);
                        JSONObject responseJSON;
                        // A missing response, or any status other than 0, is treated as no data; a
                        // missing status reads as -1. Only status 0 uses the model object.
                        if (response == null || response.optInt("status", -1) != 0) {
                            responseJSON = null;
                        } else {
                            responseJSON = response.optJSONObject("model");
                        }
                        if (response != null) {
                            response.toString();

                        }
                        if (responseJSON != null) {
                            // The model is parsed from its JSON text; a null result skips all
                            // screen work but still reaches the loading update at the end.
                            CheckinConfig checkinInfo = QfqStringUtil.fromJson(responseJSON.toString(), CheckinConfig.class);
                            logTag();
                            if (checkinInfo != null) {
                                // Cached before the activity check, so even when the activity has
                                // finished, a later loadCheckinSetting can reuse this config.
                                checkinInfoLiveData.setValue(checkinInfo);
                                if (null != activity && !activity.isFinishing()) {

                                    logTag();
                                    if (checkinInfo.getFirstStatus() == 1) {
                                        // The read defaults to true, so the write happens only
                                        // when the else branch below stored false on an earlier
                                        // response.
                                        if (!MMKV.defaultMMKV().decodeBool("need_cache_newcommer_feed", true)) {
                                            MMKV.defaultMMKV().encode("need_cache_newcommer_feed", true);
                                        }
                                        logTag();
                                        // The newcomer feed is shown on every newcomer response;
                                        // only the reward screen below is limited to once per
                                        // 600000 ms.
                                        openNewcomerFeed(FeedCheckinManager.this, activity);
                                        if (System.currentTimeMillis() - getLastPopupTime(FeedCheckinManager.this) > 10 * 60 * 1000) {
                                            Intent intent = new Intent(activity,
                                                    getNewcomerActivityClass(FeedCheckinManager.this) != null ? getNewcomerActivityClass(FeedCheckinManager.this) : NewcomerRewardActivity.class);

                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            cacheTag(false);
                                            // Started with the caller's request code; the launch
                                            // time is stored right after, so another newcomer
                                            // response within ten minutes shows only the feed.
                                            activity.startActivityForResult(intent, request);
                                            setLastPopupTime(FeedCheckinManager.this, System.currentTimeMillis());
                                            isAllClosed = true;
                                        }
                                    } else {
                                        logTag();
                                        MMKV.defaultMMKV().encode("need_cache_newcommer_feed", false);
                                    }
                                    // The check-in feed is reported only if the newcomer screen
                                    // was not just launched. need_cache_checkin_feed is written
                                    // either way, from check-in open and remain above 0.
                                    if (checkinInfo.isCheckinIsOpen() && checkinInfo.getCheckinRemain() > 0) {
                                        if (!isAllClosed) {
                                            CheckInActivity.reportCheckInFeed(activity);
                                        }
                                        MMKV.defaultMMKV().encode("need_cache_checkin_feed", true);
                                    } else {
                                        MMKV.defaultMMKV().encode("need_cache_checkin_feed", false);
                                    }
                                    cacheTag(false);
                                    // The auto page needs auto-eject on, check-in open and a
                                    // countdown of exactly 0, plus remain above 0 and no newcomer
                                    // launch; a countdown of 30, for example, skips it. It reuses
                                    // the request code and passes isLatestData=true.
                                    if (checkinInfo.isAutoEjectWindow() && checkinInfo.isCheckinIsOpen() && checkinInfo.getCheckinCountdown() == 0) {

                                        if (checkinInfo.getCheckinRemain() > 0 && !isAllClosed) {
                                            Intent intent = new Intent(activity,
                                                    getCheckinDialogClass(FeedCheckinManager.this) != null ? getCheckinDialogClass(FeedCheckinManager.this) : CheckInActivity.class);

                                            intent.putExtra("isLatestData", true);
                                            logTag();
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            activity.startActivityForResult(intent, request);
                                        }
                                    }
                                }
                            }
                        }
                        if (!isAllClosed) {
                            UserCenterViewModel.getInstance().loadingLiveData.setValue(true);
                        }
                    }

                    public String logTag() {
                        return "sihrnl";
                    }

                    @Override
                    public void onErrorResponse(String error) {
                        // A failed request ends like a completed one: loadingLiveData becomes
                        // true.
                        String logMessage = "error:" + error;
                        cacheTag(false);
                        UserCenterViewModel.getInstance().loadingLiveData.setValue(true);
                    }

                    public String cacheTag(boolean flag) {
                        return "pjc";
                    }
                });
        isCheckinEnabled();
    }
}
