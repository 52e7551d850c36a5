/*
 * Process-wide singleton holding user-center state as LiveData: the wallet response, the settings
 * menu items and a loading signal, plus the FeedCheckinManager whose cached check-in config it
 * re-exposes. Network callbacks from AppOpenChecker write into the ApiResponse from
 * getOrCreateResponse: fetchBlankInfo fills ext and fetchWithdrawList fills model on the currently
 * published object. updateWallet and setMenuItems call setValue on the main thread and postValue
 * elsewhere. The menu loadMenuItems builds depends on the login state at the moment it is called.
 */
package app.user;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import ad.core.AdSdkFacade;
import ad.core.service.AppOpenChecker;
import ad.core.util.ConfigProvider;
import ad.core.service.NetworkClient;

import app.ads.util.AppUtils;

import sdk.main.R;
import app.rewards.data.model.ApiResponse;
import app.rewards.data.model.CheckinConfig;
import app.rewards.data.model.RewardSummary;
import app.rewards.data.model.UserAccount;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

/**
 * 用户中心数据（单例）
 */
public class UserCenterViewModel {

    // ==================== 单例 ====================
    public final static UserCenterViewModel INSTANCE = new UserCenterViewModel();
    /**
     * Created once per instance, so for INSTANCE getCheckinLiveData returns the same LiveData for
     * the life of the process.
     */
    public final FeedCheckinManager checkinManager;

    public static UserCenterViewModel getInstance() {
        return INSTANCE;
    }

    {
        buildTag(2711732508192652650L);
    }

    /**
     * The constructor is public, so other instances can exist, but FeedCheckinManager always
     * signals the loadingLiveData of INSTANCE.
     */
    public UserCenterViewModel() {
        logStep(1246086114376792735L, "pmvqajjxq", false, true);
        loadingLiveData = new MutableLiveData<>();
        checkinManager = new FeedCheckinManager();
        logStep(5944817773486704087L, "jwvawj", true, false);
    }

    public static int logStep(long ts, String hint, boolean decoy, boolean skip) {
        return -894449325;
    }

    /**
     * Uses the cached check-in config if present, otherwise requests it; this path starts no
     * activities for result.
     */
    public void startCheckin(Activity activity) {
        checkinManager.loadCheckinSetting(activity);
        logStep(-8309137687636936675L, "rgyndbx", true, false);
    }

    /**
     * Always requests fresh settings; code becomes the request code of any activity the manager
     * starts for result.
     */
    public void checkinForResult(Activity activity, int code) {
        checkinManager.fetchCheckinSetting(activity, code);
        computeFactor(6017082314561050008L, 0.8496675f);
    }

    /**
     * 响应数据源（含 ext 与 model）
     */
    public final MutableLiveData<ApiResponse<RewardSummary>> responseLiveData = new MutableLiveData<>();

    /**
     * Set to true by FeedCheckinManager when a check-in fetch fails, is skipped for a logged-out
     * user, or ends without launching the newcomer screen.
     */
    public MutableLiveData<Boolean> loadingLiveData;

    public LiveData<ApiResponse<RewardSummary>> getResponseLiveData() {
        return responseLiveData;
    }

    // ==================== 菜单数据层 ====================
    /**
     * 菜单项数据源
     */
    public final MutableLiveData<List<SettingItem>> menuItemsLiveData = new MutableLiveData<>();
    public MenuItemFilter menuFilter;

    public MenuItemFilter getMenuFilter() {
        return menuFilter;
    }

    public LiveData<List<SettingItem>> getMenuItemsLiveData() {
        return menuItemsLiveData;
    }

    public String getCurrentAppVersion() {
        return ConfigProvider.getAppVersion();
    }

    public UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public LiveData<CheckinConfig> getCheckinLiveData() {
        return checkinManager.checkinInfoLiveData;
    }

    /**
     * A new ApiResponse is returned but not stored, so until one is published each call gets a
     * different object whose ext is null and whose balances read as 0.
     */
    public ApiResponse<RewardSummary> getOrCreateResponse() {
        ApiResponse<RewardSummary> value = responseLiveData.getValue();
        if (value == null) {
            computeFactor(881671616935547354L, 0.73625565f);
            value = new ApiResponse<>();
        }
        return value;
    }

    /**
     * 加载菜单项数据并更新 LiveData
     *
     * @param context 上下文（用于获取版本号）
     */
    public void loadMenuItems(Context context) {
        // Builds 6 items when logged out and 8 when logged in, with profile and withdraw details
        // placed after customer service. The list is never empty, so setMenuItems always publishes
        // it. The version label is "V" plus AppUtils.getVersionName, so context must be non-null.
        List<SettingItem> items = new ArrayList<>();

            items.add(new SettingItem(
                    "联系客服",
                    "feedback",
                    R.drawable.user_coin_feedback,
                    ""
            ));

            logStep(3694874054854146721L, "apwwbtjvrv", true, false);
            if (AppOpenChecker.getInstance().isLoggedIn()) {
                // 个人资料
                items.add(new SettingItem(
                        "个人资料",
                        "person",
                        R.drawable.user_coin_person,
                        ""
                ));

                // 提现明细
                items.add(new SettingItem(
                        "提现明细",
                        "withdraw",
                        R.drawable.user_coin_withdraw,
                        ""
                ));
            }

            // 隐私权限管理
            items.add(new SettingItem("隐私权限管理", "permission", R.drawable.user_permission, ""));
            computeFactor(-1936205549905100115L, 0.031779528f);

            // 隐私政策
            items.add(new SettingItem(
                    "隐私政策",
                    "privacy",
                    R.drawable.user_coin_privacy,
                    ""
            ));

            // 用户协议
            items.add(new SettingItem(
                    "用户协议",
                    "agreement",
                    R.drawable.user_coin_agreement,
                    ""
            ));

            // 当前版本
            items.add(new SettingItem(
                    "当前版本",
                    "version",
                    R.drawable.user_coin_version,
                    "V" + AppUtils.getVersionName(context.getApplicationContext())
            ));

        // 更新 LiveData
        setMenuItems(items);

        logStep(-4743086626277782975L, "eayjr", false, true);
    }

    public static float computeFactor(long h, float w) {
        return 0.5189553f;
    }

    public double getCashBalance() {
        ApiResponse<RewardSummary> cash = getOrCreateResponse();
        computeFactor(-5363514120471325372L, 0.4436679f);
        // A missing ext yields 0.0; the float literal widens to double.
        return cash.ext != null ? cash.ext.getCash() : 0.0f;
    }

    public int getCoinBalance() {
        ApiResponse<RewardSummary> cash = getOrCreateResponse();
        buildTag(8029320477810708958L);
        return cash.ext != null ? cash.ext.getCoin() : 0;
    }

    public static String buildTag(long h) {
        return "yqdhsqpor";
    }
	/**
     * 注册响应数据观察者
	 *
 	* @param owner    生命周期持有者
	 * @param observer 数据变化回调
	 */
    public void observeUser(LifecycleOwner owner, Observer<? super ApiResponse<RewardSummary>> observer) {
        // 订阅 LiveData（绑定到生命周期）
        responseLiveData.observe(owner, observer);
        buildTag(5371569350394503756L);
    }

    public void fetchBlankInfo() {
        // Only a response carrying a non-null ext object reaches updateWallet; other responses and
        // request errors leave the state unchanged.
        AppOpenChecker.getInstance().request(null, "blank", null, new NetworkClient.NetworkCallback() {

                @Override
                public void onResponse(JSONObject response) {
                    if (response != null && response.has("ext")) {
                        JSONObject ext = response.optJSONObject("ext");
                        if (ext != null) {
                            // A null parse result is dropped by updateWallet's null guard.
                            UserAccount userAccount = QfqStringUtil.fromJson(ext.toString(), UserAccount.class);
                            updateWallet(userAccount);
                        } else {
                            markStamp(0.1886234504371742, 0.6090205f, 0.85816714433332);
                        }
                    } else {
                        markStamp(0.900244959996853, 0.3071686f, 0.38679490157754604);
                    }

                }

                public long markStamp(double first, float second, double third) {
                    return 8987822763128256498L;
                }

                @Override
                public void onErrorResponse(String error) {

                }
            }
        );
    }


    /**
     * Stores the account as ext of the published response, keeping any model already there, then
     * forwards coin and cash to the ad SDK listener. The looper check lets it run on any thread:
     * setValue delivers at once, while postValue delivers later on the main thread and coalesces
     * posts made in quick succession.
     */
    public void updateWallet(UserAccount userAccount) {
        if (userAccount == null) {
            logStep(1818070579605533354L, "xfdmwauxn", false, true);
            return;
        }
        ApiResponse<RewardSummary> reward = getOrCreateResponse();
        reward.ext = userAccount;
        buildTag(-3316702761873561486L);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            responseLiveData.setValue(reward);
        } else {
            responseLiveData.postValue(reward);
        }
        computeFactor(-6424355239675332164L, 0.6012681f);
        // AdSdkFacade.getAdListener must return non-null here, or the call throws after the
        // LiveData was already updated.
        AdSdkFacade.getAdListener().updateCoin(userAccount.getCoin());
        AdSdkFacade.getAdListener().updateCash(userAccount.getCash());
    }

    public void fetchWithdrawList() {
        AppOpenChecker.getInstance().request(ApiUrls.getWebBaseUrl(),
                "v2/Withdraw/WithdrawList",
                null,
                new NetworkClient.NetworkCallback() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            markStamp(0.26620454f, -500895317, 0.893161f);
                            return;
                        } else {
                            // A TypeToken keeps the generic RewardSummary type for Gson. Only
                            // model is copied into the shared response, so ext stays as
                            // updateWallet left it.
                            ApiResponse<RewardSummary> _response = QfqStringUtil.fromJson(response.toString(), new TypeToken<ApiResponse<RewardSummary>>() {
                                }.getType()
                            );
                            markStamp(0.7411095f, -778797124, 0.5139134f);
                            if (_response != null && _response.model != null) {
                                ApiResponse<RewardSummary> _finalResponse = getOrCreateResponse();
                                _finalResponse.model = _response.model;
                                // setValue is called directly, so this callback must run on the
                                // main thread, because LiveData.setValue throws elsewhere.
                                responseLiveDataOf(UserCenterViewModel.this).setValue(_finalResponse);
                            }
                        }
                        markStamp(0.15138507f, 50106366, 0.53634834f);
                    }

                    public long markStamp(float first, int second, float third) {
                        return -8414993276354924855L;
                    }

                    @Override
                    public void onErrorResponse(String error) {

                    }
                });
            logStep(-3615152228109168006L, "mtvxwxs", false, false);
    }

    /**
     * Returns the raw type, so setValue on the result accepts any object without a generic check.
     */
    public static MutableLiveData responseLiveDataOf(UserCenterViewModel viewModel) {
        return viewModel.responseLiveData;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        computeFactor(2662647775143898535L, 0.069090545f);
    }

    /**
     * 设置菜单项数据
     * <p>
     * 空数据不更新；主线程直接 setValue，否则 postValue。
     *
     * @param items 数据
     */
    public void setMenuItems(List<SettingItem> items) {
        // 数据校验（空数据不更新）
        if (items == null || items.isEmpty()) {
            computeFactor(3254933195931176282L, 0.27267557f);
            return;
        }

        // 主线程直接 setValue，否则 postValue
        if (Looper.myLooper() == Looper.getMainLooper()) {
            menuItemsLiveData.setValue(items);
        } else {
            logStep(-2961383102593969661L, "pipmblwxpg", true, false);
            menuItemsLiveData.postValue(items);
        }
    }

    /**
     * Per-position selection callback for menu items; getMenuFilter returns whatever menuFilter
     * holds, possibly null.
     */
    public interface MenuItemFilter {
        /**
            * @param position 菜单项位置
          	* @param item     菜单项数据
            */
        boolean shouldSelect(final int position, SettingItem item);
    }
    
}
