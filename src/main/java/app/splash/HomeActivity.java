/*
 * Game activity that registers a JsBridge under the name "JavaObserve" in onCreate and routes the
 * bridge's AdListener callbacks to native work: WeChat binding, back-key interception, feed ads,
 * the calendar permission flow and app foreground/background reporting. Results go back to JS
 * through sendJsEvent, which calls the same "JavaObserve" name on the app.jsbridge.core.JsBridge
 * singleton. JS sets backHandled, and triggerBackPress clears it. bindInProgress lets only one
 * bind observation run at a time. The MethodEntity fields are reused across sends of the same
 * kind.
 */
package app.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

import ad.core.InterstitialAd;
import app.ad.model.AdInfo;
import app.ads.util.ToastUtils2;
import app.ads2.AdListener;
import app.bridge2.JsBridge;
import channel.login.sdk.api.ExitListener;
import app.cocos.bridge.GameActivity;
import app.jsbridge.core.ResponseCallback;
import app.login.VivoLoginManager;
import app.reservation.ReservationManager;
import app.session.ObservableFlag;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ReportFragment;
import app.ui.ad.AdContainerView;
import app.util.CalendarUtils;

import com.sdk.bridge.common.MethodEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.util.AppUtils;

/**
 *
 * 项目首页/游戏容器，负责 JS 与原生桥接以及生命周期回调。
 */
public class HomeActivity extends GameActivity implements LifecycleOwner {

    /**
     * This activity's own lifecycle, moved by the activity's lifecycle events (ReportFragment) and
     * marked CREATED in onSaveInstanceState.
     */
    public LifecycleRegistry lifecycleRegistry;
    public final String tag = HomeActivity.class.getSimpleName();
    /**
     * Observer on the process-wide lifecycle, created in registerLifecycleObserver and removed
     * there and in onDestroy, so the process lifecycle does not keep a reference to a destroyed
     * activity.
     */
    public LifecycleObserver lifecycleObserver;

    public AdContainerView feedAd;  // 原生广告(插屏)
    public ViewGroup adContainer;
    public Object lock = new Object();  // 用于同步原生广告方法调用
    public View contentView;

    public boolean backHandled;  // 是否拦截返回键操作
    public boolean bindInProgress;  // 微信是否在绑定中
    public long lastBackPressTime;  // 上次点击返回键的时间
    /**
     * Reusable outgoing messages: each send overwrites the action name, and resultEntity also gets
     * its args overwritten, so one instance serves every send of its kind.
     */
    public MethodEntity onBackEntity;
    public MethodEntity onShowEntity;
    public MethodEntity onHideEntity;
    public MethodEntity resultEntity;

    public HomeActivity() {
        lifecycleRegistry = new LifecycleRegistry(this);
    }

    /**
     * The previous observer is removed before a new one is added, so repeated loadAd calls from JS
     * leave one observer, not several that each send onShow/onHide.
     */
    public void registerLifecycleObserver() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
        lifecycleObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                // Process ON_START/ON_STOP only fire when the whole app enters or leaves the
                // foreground, not for each activity. The send is posted to the surface view's
                // queue rather than made from the lifecycle callback.
                getSurfaceView().post(this::sendShow);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                getSurfaceView().post(this::sendHide);
            }

            private void sendShow() {
                if (onShowEntity == null) {
                    onShowEntity = new MethodEntity();
                }
                onShowEntity.setActionName("onShow");
                sendJsEvent(onShowEntity, r -> {
                });
            }

            private void sendHide() {
                if (onHideEntity == null) {
                    onHideEntity = new MethodEntity();
                }
                onHideEntity.setActionName("onHide");
                sendJsEvent(onHideEntity, r -> {
                });
            }

        };
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
    }


    public boolean isBackHandled() {
        return backHandled;
    }

    /**
     * Clearing the flag first makes onBackPressed take the default super path instead of posting
     * onBack back to JS.
     */
    public void triggerBackPress() {
        backHandled = false;
        onBackPressed();
    }


    /**
     * The bind starts only if none is running and the flag is not already enabled. Removing any
     * observer of this owner before observing keeps a single callback into onWechatBindResult.
     */
    public void requestWechatBind(String actionName) {
        if (!bindInProgress) {
            if (!ObservableFlag.getInstance().isEnabled()) {
                bindInProgress = true;
                ObservableFlag.getInstance().stopObserving(this);
                ObservableFlag.getInstance().observe(this, aBoolean -> onWechatBindResult(actionName, aBoolean));
            }
        }

    }

    /**
     *  返回键拦截
     */
    public void enableBackHandling() {
        backHandled = true;
    }



    /**
     * 微信绑定结果
     */
    private void onWechatBindResult(String actionName, Boolean state) {
        // state is a Boolean that gets unboxed here and in each branch below, so a null value
        // throws.
        if (state) {
            ToastUtils2.showShort(getApplicationContext(), "微信绑定成功");
        }

        // Three reply shapes: an empty name or "bindWechatResult" sends bindWechatResult with args
        // ["1"] or ["0"]; "afterBindAuthPlatform" adds an empty second arg; any other name is used
        // as the action with one JSON arg, e.g. "onBind" with true sends ["{\"result\":\"1\"}"].
        if (TextUtils.isEmpty(actionName) || "bindWechatResult".equals(actionName)) {
            if (resultEntity == null) {
                resultEntity = new MethodEntity();
            }
            resultEntity.setActionName("bindWechatResult");
            List<String> argList = new ArrayList<>();  // 微信绑定回调
            argList.add(state ? "1" : "0");
            resultEntity.setArgs(argList);
            sendJsEvent(resultEntity, response -> {
            });
            bindInProgress = false;
            return;
        }
        if ("afterBindAuthPlatform".equals(actionName)) {
            if (resultEntity == null) {
                resultEntity = new MethodEntity();
            }
            resultEntity.setActionName("afterBindAuthPlatform");
            List<String> argList = new ArrayList<>();
            argList.add(state ? "1" : "0");
            argList.add("");
            resultEntity.setArgs(argList);
            sendJsEvent(resultEntity, response -> {
            });
            bindInProgress = false;
        } else {
            // Every branch clears bindInProgress; only this one stops observing.
            JSONObject resultObj = new JSONObject();
            try {
                resultObj.put("result", state ? "1" : "0");//1绑定成功，0绑定失败
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (resultEntity == null) {
                resultEntity = new MethodEntity();
            }
            resultEntity.setActionName(actionName);
            List<String> argList = new ArrayList<>();//微信绑定回调
            argList.add(resultObj.toString());
            resultEntity.setArgs(argList);
            sendJsEvent(resultEntity, response -> {
            });
            //停止监听
            ObservableFlag.getInstance().stopObserving(this);

            bindInProgress = false;
        }
    }

    /**
     * 展示 H5 插屏
     */
    public void showFeedAd(AdInfo ad) {
        // Locked on lock so that two showFeedAd calls don't both remove and add feedAd at once.
        synchronized (lock) {
            contentView = findViewById(android.R.id.content);
            ViewGroup container = null;
            if (contentView != null && contentView instanceof ViewGroup) {
                container = (ViewGroup) contentView;
            }
            if (container == null) {
                return;
            }
            // Only the "feed" type is acted on; other types do nothing. Switching on a null adType
            // throws.
            switch (ad.adType) {
                case "feed"://插屏广告
                    if (feedAd != null) {
                        container.removeView(feedAd);
                        feedAd = null;
                    }
                    // With closeAdvert set, the old view has just been removed and no new one is
                    // added, so the same call both closes and replaces.
                    if (!ad.closeAdvert) {
                        feedAd = new AdContainerView(this, ad);
                        feedAd.setListen(new InterstitialAd.InterstitialListener() {
                            @Override
                            public void onAdShow() {
                                if (feedAd != null) {
                                    // Posted to the ad view so the size is read after the view has
                                    // been laid out; feedAd is checked again because a later call
                                    // may have removed it.
                                    feedAd.post(() -> loadInPosOnBack(ad));
                                }
                            }

                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onError(int code, String msg) {

                            }

                            private void loadInPosOnBack(AdInfo ad) {
                                if (feedAd == null) {
                                    return;
                                }
                                // The measured pixel size is written into the AdInfo before it is
                                // sent, so JS gets the size the ad really uses in the
                                // "loadAdvertViewInPosOnBack" event.
                                ad.setRealSize(feedAd.getWidth(), feedAd.getHeight());
                                MethodEntity methodEntity = new MethodEntity();
                                methodEntity.setActionName("loadAdvertViewInPosOnBack");
                                List<String> argList = new ArrayList<>();
                                argList.add(ad.toString());
                                methodEntity.setArgs(argList);
                                sendJsEvent(methodEntity, response -> {
                                });
                            }
                        });
                        container.addView(feedAd);
                    }
                    break;
            }
        }
    }

    /**
     * Created lazily as a full-size FrameLayout added to the content view; repeated calls return
     * the same instance until removeAdContainer clears it.
     */
    public ViewGroup getAdContainer() {
        if (adContainer == null) {
            adContainer = new FrameLayout(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            adContainer.setLayoutParams(params);
            ViewGroup contentView = findViewById(android.R.id.content);
            contentView.addView(adContainer);
        }
        return adContainer;
    }

    /**
     * Nulling the field makes the next getAdContainer build and attach a fresh container.
     */
    public void removeAdContainer() {
        ViewGroup contentView = findViewById(android.R.id.content);
        if (adContainer != null) {
            contentView.removeView(adContainer);
            adContainer = null;
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. The permission is checked again, not read from
        // grantResults, and the reservation service starts only if it is granted.
        if (requestCode == 1) {
            if (CalendarUtils.hasCalendarPermission(this)) {
                ReservationManager.startService(this);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When JS has taken over back handling, onBack is posted to the surface view instead of
        // finishing the activity.
        if (isBackHandled()) {
            //回调H5的回退
            getSurfaceView().post(this::sendBackAction);
        } else {
            //H5没拦截则执行默认的回退动作
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this activity's lifecycle events reach lifecycleRegistry, which getLifecycle
        // returns.
        ReportFragment.injectIfNeededIn(this);
        // The mapping goes by the callback wiring, not by the names: destroyAd starts the calendar
        // permission flow, loadAd registers the process lifecycle observer, finish runs the
        // default back action, and handleBackPressed turns on back interception.
        JsBridge bridge =
                new JsBridge(this, new AdListener() {
                    @Override
                    public void onPlatformChosen(String actionName) {
                        HomeActivity.this.requestWechatBind(actionName);
                    }

                    @Override
                    public void evaluateJavascript(String js) {

                    }

                    @Override
                    public void destroyAd() {
                        startPermissionFlow();
                    }

                    @Override
                    public void loadAd() {
                        HomeActivity.this.registerLifecycleObserver();
                    }

                    @Override
                    public void showAd() {

                    }

                    @Override
                    public void finish() {
                        HomeActivity.this.triggerBackPress();
                    }

                    @Override
                    public void handleBackPressed() {
                        HomeActivity.this.enableBackHandling();
                    }

                    @Override
                    public void showAdvert(AdInfo adInfo) {
                        HomeActivity.this.showFeedAd(adInfo);
                    }

                });
        // Registered under "JavaObserve", the same name sendJsEvent uses, so both directions go
        // through one bridge entry.
        app.jsbridge.core.JsBridge.getInstance().register("JavaObserve", bridge);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //重写物理返回键Backkey逻辑
            if (isBackHandled()) {
                //回调H5的回退
                if (onBackEntity == null) {
                    onBackEntity = new MethodEntity();
                }
                onBackEntity.setActionName("onBack");
                sendJsEvent(onBackEntity, response -> {
                });
                return true;//为true不执行onKeyDown()方法，屏蔽掉了系统的默认返回事件
            } else {
                //H5没拦截则执行默认的回退动作
                if (isVivoUnionApp(this)) {//vivo联运游戏包，点击返回键弹出提示，再点一次弹出退出确认
                    // Double press to exit: a press at 5000 ms with lastBackPressTime 0 gives a
                    // gap of 5000 > 1000, so the toast shows and the time is recorded; a press at
                    // 5600 ms gives 600 and takes the exit path.
                    if (System.currentTimeMillis() - lastBackPressTime > 1000) { // 如果距上次点击超过1秒
                        ToastUtils2.showShort(this, "再按一次退出");
                        lastBackPressTime = System.currentTimeMillis(); // 更新点击时间
                    } else {//2次点击小于1秒
                        // On a vivo union build the second press opens the SDK's exit dialog;
                        // confirming kills the process with System.exit(0), and cancelling does
                        // nothing.
                        VivoLoginManager.getInstance().logout(this, new ExitListener() {
                            @Override
                            public void onConfirm() {
                                //杀掉进程
                                System.exit(0);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }

                } else {//1秒内点击二次，返回桌面，应用留在后台
                    if (System.currentTimeMillis() - lastBackPressTime > 1000) { // 如果距上次点击超过1秒
                        ToastUtils2.showShort(this, "再按一次退出");
                        lastBackPressTime = System.currentTimeMillis(); // 更新点击时间
                    } else {
                        // Outside vivo union builds the task goes to the background instead of
                        // finishing, so the game stays in memory.
                        moveTaskToBack(true);
                    }
                }
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The registry is moved to CREATED before super saves state, so observers of this
        // activity's lifecycle see it as no longer started from that point.
        lifecycleRegistry.markState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(outState);
    }

    private void sendBackAction() {
        if (onBackEntity == null) {
            onBackEntity = new MethodEntity();
        }
        onBackEntity.setActionName("onBack");
        sendJsEvent(onBackEntity, response -> {
        });
    }

    /**
     * If the permission is missing, it is requested, and the service is then started from
     * onRequestPermissionsResult once it is granted.
     */
    public void startPermissionFlow() {
        if (CalendarUtils.hasCalendarPermission(this)) {
            ReservationManager.startService(this);
        } else {
            CalendarUtils.requestCalendarPermission(this);
        }
    }

    public final boolean isVivoUnionApp(final Context context) {
        // Both conditions are needed: the manufacturer must match "VIVO" ignoring case, and the
        // manifest meta-data VIVO_UNION_APPID must be non-empty.
        if (!"VIVO".equalsIgnoreCase(Build.MANUFACTURER)) return false;
        String appId = AppUtils.getMetaData(context, "VIVO_UNION_APPID");
        return !TextUtils.isEmpty(appId);
    }

    /**
     * All native-to-JS events go through the bridge singleton under "JavaObserve". Callers pass
     * empty callbacks, so replies are dropped.
     */
    public final void sendJsEvent(MethodEntity argument, ResponseCallback callback) {
        app.jsbridge.core.JsBridge.getInstance().callNative("JavaObserve", argument, callback);
    }

}
