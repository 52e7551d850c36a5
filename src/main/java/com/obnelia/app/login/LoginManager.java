/*
 * Keeps one process-wide login and SDK-startup state for the app. init stores the AdConfig2 and
 * builds a SplashListener. initSdk then hands a built ad SDK config to AdSdkFacade once the
 * privacy agreement is accepted. On SDK success the listener hands off to a registered
 * ActionListener, an auto-login, or a plain login, and login results flow through loginWithWeChat
 * into UserCenterViewModel, an optional WeChat bind request, a rebuilt QfqSdkInfo and finally
 * notifySdkInitResult. loginState, initResult, bindRetryCount and the listener list are shared
 * mutable fields, so init must run before initSdk, and reset and logout return them to their
 * starting values.
 */
package com.obnelia.app.login;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.callback2.ActionListener;
import app.callback2.AdConfig2;
import app.callback2.ResultListener;
import app.session.ObservableFlag;
import app.tab.module.ModuleTabManager;
import app.user.ApiUrls;
import app.user.UserCenterViewModel;
import app.user.UserInfo;
import app.ads.util.ApiRequest;
import app.ads.util.AppUtils;
import app.ads.util.ToastUtils2;

import com.obnelia.app.R;
import app.rewards.data.model.ApiResponse;
import host.client.shell.loader.ConfigLoaderImpl;
import host.client.shell.loader.NetworkLoaderImpl;
import host.client.shell.loader.QfqAdLoaderImpl;
import host.client.shell.loader.QfqDataLoaderImpl;
import host.client.shell.loader.ReportEventLoaderImpl;
import host.client.shell.loader.StatisticsLoaderImpl;
import sdk.launch.core.splash.PrivacyActivity;
import sdk.launch.core.splash.SplashManager;

import com.bytedance.hume.readapk.HumeSDK;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import ad.config.AppConfig;
import ad.config.UserAccount;
import ad.core.NativeAd2;
import ad.core.AdSdkFacade;
import ad.core.SplashListener;
import ad.core.service.AppOpenChecker;
import ad.core.util.ConfigProvider;
import ad.core.util.EventLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.QfqBaseInitializer;
import vch.qqf.common.QfqStatistics;
import vch.qqf.common.bean.QfqSdkInfo;
import vch.qqf.common.report.QfqReportEvent;
import vch.qqf.common.service.QfqService;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

public class LoginManager {
    public static final String TAG = LoginManager.class.getSimpleName();

    /**
     * Shared instance used by the app; the static helpers below act only on whichever instance
     * they are passed.
     */
    public static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Process-wide foreground flag, set true on ON_START and false on ON_STOP by the observer
     * added in registerLifecycleObserver; it holds null until the first event arrives.
     */
    public static final MutableLiveData<Boolean> FOREGROUND_STATE = new MutableLiveData<>();

    public static MutableLiveData getForegroundState() {
        return FOREGROUND_STATE;
    }

    /**
     * Built in init and handed to AdSdkFacade.init by initSdk, which throws if init has not
     * created it yet.
     */
    public SplashListener initListener;
    /**
     * Set only by init; most methods dereference it without a null check, so they require init to
     * have run first.
     */
    public AdConfig2 config;
    public ActionListener actionCallback;
    /**
     * Listeners waiting for the startup or login outcome; addCallback skips duplicates, and
     * notifySdkInitResult clears the list only after a success, so listeners from a failed attempt
     * stay queued for the next one.
     */
    public final List<ResultListener> callbacks = new ArrayList<>();


    /**
     * Progress code: 0 after reset, logout or SDK failure, 1 when no stored openId exists, 3 after
     * failLogin, 4 while a login request is in flight; isLoginStateValid accepts 1, 2 and 3.
     */
    public byte loginState = 0;
    // 绑定微信失败后的重试次数
    public int bindRetryCount = 0;
    /**
     * Cached result of the privacy check, refreshed by both init and initSdk.
     */
    public boolean permissionFlag;
    /**
     * Tri-state outcome: null means no result yet or a restarted attempt, while true or false is
     * the last value given to notifySdkInitResult.
     */
    public Boolean initResult = null;

    /**
     * Login keys that make autoLogin log in without the stored openId; reset does not clear this
     * set.
     */
    public Set<String> allowedKeys = new HashSet<>();

    public LoginManager() {

    }

    /**
     * Starts from the UMENG_CHANNEL meta-data value and swaps in the HumeSDK channel only when
     * that value equals "0" and HumeSDK returns a non-empty channel. For example, meta-data "0"
     * with a Hume channel "abc" gives "abc", while meta-data "7" is returned unchanged.
     */
    public static String getChannel(Context context) {
        String channel = getUmengChannel(context);
        if ("0".equals(channel)) {
            String humeChannel = HumeSDK.getChannel(context);
            if (!TextUtils.isEmpty(humeChannel)) {
                channel = humeChannel;
            }
        }
        return channel;
    }

    /**
     * Reads the manifest meta-data entry through String.valueOf, so an absent key gives the text
     * "null"; if the package lookup throws or the metaData bundle is missing, the caught exception
     * leaves the result null.
     */
    public static String getUmengChannel(Context context) {
        String channel = null;
        try {
            final ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            channel = String.valueOf(appInfo.metaData.get("UMENG_CHANNEL"));
        } catch (Exception e) {
            String msg = "获取友盟渠道失败:" + e.getMessage();
        }
        return channel;
    }


    /**
     * Checks for null before unboxing, so an unset initResult reads as false instead of throwing.
     */
    public boolean isInitSuccess() {
        return initResult != null && initResult;
    }

    public boolean isLoginStateValid() {
        return loginState == 1 || loginState == 2 || loginState == 3;
    }

    public static boolean checkPermission(Context context) {
        return PrivacyActivity.isPrivacyAccepted(context);
    }


    /**
     * Installs a click listener on the ad platform only when a WeChat app id can be resolved. Each
     * click creates an IWXAPI and sends a launch request for the given mini-program user name and
     * path with type 0. It needs config to be set, because getWeChatAppId reads it.
     */
    public static void initWeChat(final Context context) {
        NativeAd2 adPlatform = AdSdkFacade.getAdPlatform();
        final String weChatAppId = getInstance().getWeChatAppId(context);
        String msg = "initWeChat:" + weChatAppId;
        if (!TextUtils.isEmpty(weChatAppId)) {
            adPlatform.setClickListener((userName, path) -> {
                IWXAPI api = WXAPIFactory.createWXAPI(context, weChatAppId);
                WXLaunchMiniProgram.Req urlReq = new WXLaunchMiniProgram.Req();
                urlReq.userName = userName;
                urlReq.path = path;
                urlReq.miniprogramType = 0;
                api.sendReq(urlReq);
            });
        }
    }


    /**
     * Marks the login as in flight (state 4) and asks the ad platform to log in with the openId;
     * key-based and plain logins pass null. Both the error and the account outcome end in
     * notifySdkInitResult.
     */
    public void loginWithWeChat(final Context context, final String openId) {
        loginState = 4;
        JSONObject jsonObject = new JSONObject();
        AdSdkFacade.getAdPlatform().login(openId, jsonObject, new NativeAd2.NativeAdListener() {
            @Override
            public void onError(String err) {
                String msg = "loginFailed:[errorMsg=" + err + "]";
                notifySdkInitResult(false, "用户登陆失败：" + err);
            }

            @Override
            public void onAccount(UserAccount user, String data) {
                EventLogger.setLoggingEnabled(false);
                TypeToken<ApiResponse<UserInfo>> typeToken = new TypeToken<ApiResponse<UserInfo>>() {
                };
                // The TypeToken keeps the generic ApiResponse<UserInfo> type for parsing, and the
                // null checks that follow cover a missing response or model.
                ApiResponse<UserInfo> apiResponse = QfqStringUtil.fromJson(data, typeToken.getType());
                //微信登陆成功，则认为是已绑定了微信
                if (apiResponse != null && apiResponse.model != null && apiResponse.model.isWechatBound()) {
                    ObservableFlag.getInstance().updateFlag(true);
                } else if (getConfigOf(LoginManager.this).getLoginState()) {
                    bindWeChatInfo(context);
                }
                //保存用户信息
                String msg = "登录成功 loggingIn:[userInfoStr=" + data + "]";
                if (apiResponse != null && apiResponse.model != null) {
                    UserCenterViewModel.getInstance().setUserInfo(apiResponse.model);
                }
                // After the login model is cached, a separate v1/getuser request refreshes the
                // user, and the SDK info is rebuilt before listeners hear of success.
                fetchUserInfo(context);
                refreshSdkInfo(LoginManager.this);
                notifySdkInitResult(true, null);
            }
        });
    }



    /**
     * Clears the stored openId, so a later stored-openId login fails, optionally records the
     * close-account flag, resets the login fields and restarts the splash flow. Unlike reset, it
     * keeps the listener list, permissionFlag and actionCallback.
     */
    public void logout(Context context, boolean inactiveTouchEnabled) {
        QfqPreferencesUtil.putString(context, "login_wx_openid", "");
        if (inactiveTouchEnabled) {
            QfqPreferencesUtil.putBoolean(context, "logout_close_account", true);
        }
        initResult = null;
        loginState = 0;
        bindRetryCount = 0;
        SplashManager.startSplashDefault(context);
    }

    /**
     * Searches allowedKeys for the key from ConfigProvider; a match logs in without an openId, and
     * otherwise the openId saved in preferences is used. With an empty set the loop is skipped and
     * the stored-openId path is taken.
     */
    public final void autoLogin(Context context) {
        boolean loginKeyAllowed = false;
        if (allowedKeys.size() != 0) {
            for (String key : allowedKeys) {
                if (key.equals(ConfigProvider.getLoginKey())) {
                    loginKeyAllowed = true;
                    break;
                }
            }
        }

        if (loginKeyAllowed) {
            loginWithWeChat(context, null);
        } else {
            loginWithStoredOpenId(context);
        }
    }

    public static AdConfig2 getConfigOf(LoginManager loginManager) {
        return loginManager.config;
    }

    public static void startAutoLogin(LoginManager loginManager, Context context) {
        loginManager.autoLogin(context);
    }

    public static void startWeChatInit(Context context) {
        initWeChat(context);
    }

    /**
     * Returns the value passed in, not the previous state.
     */
    public static byte setLoginStateOf(LoginManager loginManager, byte loginState) {
        loginManager.loginState = loginState;
        return loginState;
    }


    public AdConfig2 getConfig() {
        return config;
    }

    public void setState(byte loginState) {
        this.loginState = loginState;
    }

    public byte getLoginState() {
        return loginState;
    }

    public void setCallback(ActionListener callback) {
        this.actionCallback = callback;
    }

    public void addAllowedKeys(Set<String> permissionFlag) {
        allowedKeys.addAll(permissionFlag);
    }

    /**
     * Prefers the id held in config. If that is empty, it falls back to the nav config from
     * ModuleTabManager and writes the value back into config, so later calls skip the lookup. The
     * result can still be empty when neither source has an id, which is why callers test it with
     * TextUtils.isEmpty.
     */
    public String getWeChatAppId(Context context) {
        String weChatAppID = config.getFallbackIdOrId();
        if (TextUtils.isEmpty(weChatAppID)) {
            AppConfig navConfig = ModuleTabManager.getInstance().getNavConfig();
            if (navConfig != null) {
                weChatAppID = navConfig.getWeChatAppID();
                config.setWeChatAppId(weChatAppID);
            }
        }

        return weChatAppID;
    }


    /**
     * Updates the QfqSdkInfo the service already holds, if any, in place. It then builds a fresh
     * QfqSdkInfo with loaders and custom config, announces it through QfqBaseInitializer and
     * stores its JSON under the "QfqSdkInfo" MMKV key.
     */
    public final void updateSdkInfo() {
        QfqSdkInfo sdkInfo = QfqService.getInstance().getSdkInfo();
        if (sdkInfo != null) {
            sdkInfo.setAppChannel(config.resolveDisplayId());
            sdkInfo.setTurn(ConfigProvider.getTurn());
            sdkInfo.setAdTurn(ConfigProvider.getAdTurn());
            sdkInfo.setAppOpen(AppOpenChecker.getInstance().isOpen());
            sdkInfo.setMemberId(ConfigProvider.getMemberId());
            sdkInfo.setCsjId(ConfigProvider.getCsjId());
            sdkInfo.setAdPopConfirm(ConfigProvider.isAdPopConfirm());
        }
        QfqSdkInfo info = new QfqSdkInfo();
        info.setDebug(config.isEnabled());
        info.setAppId(config.getMediaId());
        info.setAppName(config.getUserId());
        info.setAppChannel(config.resolveDisplayId());
        info.setTurn(ConfigProvider.getTurn());
        info.setAdTurn(ConfigProvider.getAdTurn());
        info.setAppOpen(AppOpenChecker.getInstance().isOpen());
        info.setMemberId(ConfigProvider.getMemberId());
        info.setCsjId(ConfigProvider.getCsjId());
        info.setLogEnabled(config.isLogEnabled());
        // teenagerMode and deviceId go into the config's custom map before the map is attached, so
        // they travel with the new info.
        config.putCustomConfig("teenagerMode", config.isTeenagerMode());
        config.putCustomConfig("deviceId", ConfigProvider.getDeviceId());
        info.setCustomConfig(config.getCustomConfig());
        info.setQfqAdLoader(new QfqAdLoaderImpl());
        info.setQfqDataLoader(new QfqDataLoaderImpl());
        info.setQfqNetworkLoader(new NetworkLoaderImpl());
        info.setQfqConfigInterfaceLoader(new ConfigLoaderImpl());
        info.setAdPopConfirm(ConfigProvider.isAdPopConfirm());
        QfqBaseInitializer.notifySdkInitSuccess(info);
        MMKV.defaultMMKV().encode("QfqSdkInfo", QfqStringUtil.toJson(info));
    }


    /**
     * Returns the instance to its pre-login state while keeping config, initListener and
     * allowedKeys; init calls it before installing a new config.
     */
    public final void reset() {
        callbacks.clear();
        initResult = null;
        loginState = 0;
        bindRetryCount = 0;
        permissionFlag = false;
        actionCallback = null;
    }


    /**
     * Adds a new observer on every call, and init calls it on each main-process init, so repeated
     * init calls stack observers.
     */
    public final void registerLifecycleObserver() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                getForegroundState().setValue(true);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                getForegroundState().setValue(false);
            }
        });
    }

    /**
     * Records the outcome first, so any addCallback made afterwards sees it, then gives every
     * queued listener both the message and the result. On success the list is cleared, because
     * later addCallback calls are answered directly from initResult.
     */
    public void notifySdkInitResult(boolean result, String message) {
        initResult = result;
        String msg = "notifySdkInitResult:[success=" + result + "]-[message=" + message + "]-" + Thread.currentThread().getName();
        for (ResultListener callback : callbacks) {
            callback.onFailure(message);
            callback.onResult(result);
        }
        if (result) {
            msg = "clear Callback:" + Thread.currentThread().getName();
            callbacks.clear();
        }
    }

    /**
     * The statistics and report loaders are installed in every process; everything after the
     * main-process check runs only in the main process. A null adConfig throws
     * IllegalArgumentException.
     */
    public void init(Application application, AdConfig2 adConfig) {
        QfqStatistics.init(new StatisticsLoaderImpl());
        QfqReportEvent.init(new ReportEventLoaderImpl());
        if (!AppUtils.isMainProcess(application)) return;

        if (adConfig == null) {
            throw new IllegalArgumentException();
        }
        reset();
        registerLifecycleObserver();
        config = adConfig;
        if (TextUtils.isEmpty(adConfig.getUserId())) {
            config.setUserId(application.getString(R.string.app_name));
        }

        // The channel always replaces the default id, while the QFQ_APP_ID and QFQ_APP_MD5
        // manifest entries override config values only when present.
        config.setDefaultId(getChannel(application));
        String configID = AppUtils.getMetaData(application, "QFQ_APP_ID");
        if (!TextUtils.isEmpty(configID)) {
            config.setFallbackId(configID);
        }
        String name = AppUtils.getMetaData(application, "QFQ_APP_MD5");
        if (!TextUtils.isEmpty(name)) {
            config.setName(name);
        }

        // On SDK success, a registered ActionListener takes over entirely. Otherwise auto-login
        // runs when the config's login flag is on and the app is open or not preloaded, and in the
        // remaining case a login without an openId is sent. WeChat click handling is installed in
        // all three cases.
        initListener = new SplashListener() {
            @Override
            public void onInitSuccess() {
                //判断是否正常走登录流程
                if (actionCallback != null) {
                    actionCallback.onAction();
                } else if (config.getLoginState() && (AppOpenChecker.getInstance().isOpen() || !config.isPreloaded())) {
                    startAutoLogin(LoginManager.this, application);
                } else {
                    loginWithWeChat(application, null);
                }
                startWeChatInit(application);
            }

            @Override
            public void onError(String error) {
                // An SDK failure resets loginState to 0 before listeners are told of the failure.
                setLoginStateOf(LoginManager.this, (byte) 0);
                String msg = "onQfqInitFailed:[errorMsg=" + error + "]";
                notifySdkInitResult(false, "SDK初始化失败：" + error);
            }
        };

        // Only records whether privacy is accepted; the SDK itself starts later in initSdk.
        permissionFlag = checkPermission(application);
        String msg = "init:[permissionFlag=" + permissionFlag + "]";
    }

    /**
     * Returns early outside the main process, after a successful startup, or while privacy is not
     * accepted, so it can be called again once the user accepts. It throws if init has not set
     * config and initListener.
     */
    public void initSdk(Application application) {
        if (!AppUtils.isMainProcess(application) || isInitSuccess()) return;
        permissionFlag = checkPermission(application);
        String msg = "initSdk permissionFlag:" + (permissionFlag ? "开始sdk初始化" : "隐私协议");
        if (!permissionFlag) return;

        if (config == null || initListener == null) {
            throw new IllegalArgumentException();
        }
        // Config values feed differently named builder fields: getMediaId goes to setAppId and
        // getUserId to setMediaId, so keep these pairs intact when editing.
        ad.core.AdConfig2.AdConfigBuilder builder = new ad.core.AdConfig2.AdConfigBuilder();
        builder.setAppId(config.getMediaId());
        builder.setMediaId(config.getUserId());
        builder.setTitle(config.resolveDisplayId());
        builder.setSdkVersion("5.5.5");
        builder.setCodeId(application.getPackageName());
        builder.setUserId(config.getName());
        builder.setMuted(config.isEnabled());
        builder.setSkipAllowed(config.isLoaded());
        builder.setTargetInfo(config.getStrategy());
        // Double-brace initialization builds an anonymous HashSet subclass that holds a single
        // keyword.
        builder.setKeywords(new HashSet<String>() {
            {
                add("20002");
            }
        });

        ad.core.AdConfig2 adSdkConfig = builder.build();
        // Clears the previous outcome, so addCallback queues listeners until the new attempt
        // reports.
        initResult = null;
        AdSdkFacade.init(application, adSdkConfig, initListener);
    }

    public static void refreshSdkInfo(LoginManager loginManager) {
        loginManager.updateSdkInfo();
    }

    /**
     * Posts to v1/getuser and replaces the cached user only when the result is non-null; failures
     * are left to the base handler.
     */
    public void fetchUserInfo(Context context) {
        ApiRequest request = ApiRequest.createPost(ApiUrls.getWebBaseUrl(), "v1/getuser");
        request.execute(new ApiRequest.ResponseHandler<UserInfo>(UserInfo.class) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                super.onSuccess(userInfo);
                if (userInfo != null) {
                    UserCenterViewModel.getInstance().setUserInfo(userInfo);
                }
            }
        });
    }

    /**
     * Sends the WeChat profile stored under login_wx_info_detail to share/bindwechat. It stops
     * early with the flag set true when an earlier bind succeeded and the cached user is bound. It
     * stops with the flag set false when there is no stored detail or the detail is not valid
     * JSON.
     */
    public void bindWeChatInfo(final Context context) {
        String detailJson = QfqPreferencesUtil.getString(context, "login_wx_info_detail");
        boolean bindSuccess = QfqPreferencesUtil.getBoolean(context, "login_wx_info_detail_bind_success", false);
        UserInfo userInfo = UserCenterViewModel.getInstance().getUserInfo();
        if (bindSuccess && !TextUtils.isEmpty(detailJson) && userInfo != null && userInfo.isWechatBound()) {
            ObservableFlag.getInstance().updateFlag(true);
            return;
        }
        if (TextUtils.isEmpty(detailJson)) {
            ObservableFlag.getInstance().updateFlag(false);
            return;
        }
        JSONObject detail = null;
        try {
            detail = new JSONObject(detailJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (detail == null) {
            ObservableFlag.getInstance().updateFlag(false);
            return;
        }

        final String headImg = detail.optString("headimgurl");
        final String nick = detail.optString("nickname");

        ApiRequest request = ApiRequest.createGet(ApiUrls.getWebBaseUrl(), "share/bindwechat");
        //  微信AppID
        request.addParam("wechatId", getWeChatAppId(context));
        //  用户唯一标识ID
        request.addParam("openId", detail.optString("openid"));
        //  用户在微信联合平台的ID
        request.addParam("unionId", detail.optString("unionid"));
        //  用户昵称
        request.addParam("nickname", detail.optString("nickname"));
        //  性别
        request.addParam("sex", detail.optInt("sex"));
        //  地区（省）
        request.addParam("province", detail.optString("province"));
        //  地区（市）
        request.addParam("city", detail.optString("city"));
        //  头像地址
        request.addParam("headImgUrl", detail.optString("headimgurl"));
        //  国家
        request.addParam("country", detail.optString("country"));
        //  语言
        request.addParam("language", detail.optString("language"));
        // The already-bound message counts as success. Any other error retries once through
        // bindRetryCount: the count goes from 0 to 1 and the bind is resent, and a second failure
        // shows a toast and sets the flag false. Every error is reported to the wechatLogin
        // statistic.
        request.execute(new ApiRequest.ResponseHandler<JSONObject>(JSONObject.class) {
            @Override
            public void onErrorMessage(String message) {
                super.onErrorMessage(message);
                if (!"该微信号已绑定，无需重复绑定".equals(message)) {
                    if (getBindRetryCount(LoginManager.this) == 0) {
                        incrementBindRetryCount(LoginManager.this);
                        bindWeChatInfo(context);
                    } else {
                        ToastUtils2.showShort(context, message);
                        ObservableFlag.getInstance().updateFlag(false);
                    }
                } else {
                    updateUserBindInfo(LoginManager.this, headImg, nick);
                    ObservableFlag.getInstance().updateFlag(true);
                    QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                }
                String errorLog = "bindWechatInfoError memberId:" + ConfigProvider.getMemberId() + " error:" + message;
                QfqStatistics.create("wechatLogin").params("login_state", "memberId:" + ConfigProvider.getMemberId() + " error:" + message).send();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                //走到成功则表示微信绑定
                QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                updateUserBindInfo(LoginManager.this, headImg, nick);
                fetchUserInfo(context);
                ObservableFlag.getInstance().updateFlag(true);
            }
        });
    }



    public static void updateUserBindInfo(LoginManager loginManager, String headImg, String nick) {
        loginManager.setUserBindInfo(headImg, nick);
    }

    /**
     * Post-increment returns the count before adding one, so the first call returns 0 and leaves
     * the field at 1.
     */
    public static int incrementBindRetryCount(LoginManager loginManager) {
        return loginManager.bindRetryCount++;
    }

    public static int getBindRetryCount(LoginManager loginManager) {
        return loginManager.bindRetryCount;
    }

    /**
     * Without a saved openId the attempt ends as a failure with state 1; otherwise it continues as
     * a WeChat login with that id.
     */
    public void loginWithStoredOpenId(Context context) {
        String openId = QfqPreferencesUtil.getString(context, "login_wx_openid", "");
        if (TextUtils.isEmpty(openId)) {
            loginState = 1;
            notifySdkInitResult(false, "微信自动登陆失败,本地没有openId");
            return;
        }
        loginWithWeChat(context, openId);
    }

    /**
     * Sets wechatStatus to 1 and copies the WeChat avatar and nickname onto the cached user;
     * nothing happens when no user is cached.
     */
    public final void setUserBindInfo(String headImg, String nick) {
        if (UserCenterViewModel.getInstance().getUserInfo() != null) {
            UserCenterViewModel.getInstance().getUserInfo().wechatStatus = 1;
            UserCenterViewModel.getInstance().getUserInfo().avatarUrl = headImg;
            UserCenterViewModel.getInstance().getUserInfo().nickname = nick;
        }
    }

    /**
     * Runs only when config.isVisible is true and the cached user is a new member without a share
     * code. It then sends the clipboard text from AppUtils to v1/bindsharecode and stores it on
     * the user on success.
     */
    public void bindShareCode(Context context) {
        UserInfo userInfo = UserCenterViewModel.getInstance().getUserInfo();
        if (!config.isVisible() || userInfo == null || !userInfo.newMember || !TextUtils.isEmpty(userInfo.shareCode))
            return;

        String shareCode = AppUtils.getValidClipboardText(context);
        if (TextUtils.isEmpty(shareCode)) return;
        //  绑定分享码
        ApiRequest request = ApiRequest.createGet(ApiUrls.getWebBaseUrl(), "v1/bindsharecode");
        request.addParam("shareCode", shareCode);
        request.execute(new ApiRequest.ResponseHandler<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                UserCenterViewModel.getInstance().getUserInfo().shareCode = shareCode;
            }
        });
    }

    /**
     * Marks state 3 and reports the error to listeners; no other field changes.
     */
    public void failLogin(String err) {
        loginState = 3;
        notifySdkInitResult(false, err);
    }

    /**
     * When an outcome already exists, the listener is answered at once. After a success it is not
     * queued, and after a failure it is also queued for the next attempt. With no outcome yet it
     * waits in the list, and duplicates are ignored.
     */
    public void addCallback(ResultListener callback) {
        if (initResult != null) {
            callback.onResult(isInitSuccess());
            if (isInitSuccess()) return;
        }
        if (!callbacks.contains(callback)) {
            String msg = "addCallback:" + Thread.currentThread().getName();
            callbacks.add(callback);
        }
    }


    /**
     * Removes the stored openId, profile JSON and bind-success flag, so both the stored-openId
     * login and bindWeChatInfo start from empty preferences.
     */
    public void clearWeChatPrefs(Context context) {
        QfqPreferencesUtil.remove(context, "login_wx_openid");
        QfqPreferencesUtil.remove(context, "login_wx_info_detail");
        QfqPreferencesUtil.remove(context, "login_wx_info_detail_bind_success");

    }
}
