/*
 * Base launcher activity that, once the main page is shown, runs a serial queue of deferred tasks
 * such as post-splash ads, and routes push clicks, tab-switch schemes and back presses. onFailure
 * marks the main page shown, starts the main flow through initMainFlow and the subclass's abstract
 * steps, and watches every activity the app creates so that a second splash can be followed by an
 * ad. tryRunDeferred, runDeferredHead and dequeueDeferred drive deferredTasks through queueState:
 * the head runs after 200 ms and stays queued until a completion path calls scheduleDeferredRun,
 * which removes it 100 ms later. Pausing stops the queue and onResume restarts it. onDestroy
 * clears the queue and the handler callbacks and detaches the listeners and observers.
 */
package app.launch.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import app.launch.main.R;

import app.bootstrap.BaseMainActivity;
import app.ads.util.SoftKeyboardAdjuster;
import app.user.UserCenterViewModel;
import app.startup.SplashLoadListener;
import app.startup.splash.SplashActivity;

import com.obnelia.app.login.LoginManager;
import app.rewards.data.model.ApiResponse;
import app.rewards.data.model.UserAccount;
import app.rewards.data.model.RewardSummary;
import app.rewards.data.model.Tip;
import renmenix.yphjguy5.helbf8.settings.PermissionActivity;
import sdk.launch.core.splash.SplashManager;
import sdk.launch.core.splash.PrivacyActivity;

import com.tencent.smtt.sdk.WebView;

import app.lifecycle.LifecycleWrapper;
import app.ad.AdListenerAdapter;
import app.ad.AdListenerWrapper;
import app.ad.VideoAdWrapper;
import app.ad.ResultCallbackAdapter;
import app.ad.VideoAdListenerAdapter;
import app.battery.BaseWebFragment;
import app.page.PageConfig;
import app.reward.RewardInfo;
import app.task.LifecycleTaskManager;
import app.ads3.AdRequest;
import app.service.ServiceRegistry;
import app.service.DataService;
import app.service.PushService;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.bottom_tab.BottomTabManager;
import vch.qqf.common.module.IQfqModule;
import app.ads.util.AppUtils;

public abstract class SplashBaseActivity extends BaseMainActivity {

    /**
     * Weak reference to this activity, set in initViews; the ad requests and page openers take
     * their context from it.
     */
    public WeakReference<Activity> activityRef;

    public SoftKeyboardAdjuster tracker;
    /**
     * Main-looper handler that carries every delayed queue step, so all queue state is touched on
     * the main thread only; onDestroy removes all of its callbacks.
     */
    public Handler mainHandler;
    /**
     * Set only by the process lifecycle observer: true after process ON_START, false after
     * ON_STOP.
     */
    public boolean inForeground;
    /**
     * True between onPause and onResume; while it is set, the deferred queue will not start a
     * task.
     */
    public boolean paused;
    /**
     * Set in onFailure and never reset; until then, tasks enqueued into deferredTasks wait without
     * running.
     */
    public boolean mainPageShown;
    /**
     * FIFO of tasks that drainPendingTasks posts once the process is in the foreground;
     * registerLifecycleObserver clears it.
     */
    public List<Runnable> pendingTasks = new ArrayList<>();
    public LifecycleObserver lifecycleObserver;
    /**
     * False when this activity was created on top of another task root; onDestroy then skips the
     * process-wide teardown and resets the flag to true.
     */
    public boolean ownsTask = true;
    /**
     * Serial queue: index 0 is the task that is running or about to run, and it is removed only by
     * dequeueDeferred, not when it is run.
     */
    public List<Runnable> deferredTasks = new ArrayList<>();
    /**
     * Set in initMainFlow to the number of tasks queued before the start task, and decremented on
     * each dequeue.
     */
    public int pendingCount;
    // 0: idle, 1: a deferred task is scheduled or running
    public int queueState;
    // The latest second splash's listener; the splash manager drops it when that splash ends
    public SplashLoadListener splash2Listener;
    /**
     * Registered in onFailure and unregistered in onDestroy, so each activity created in the app
     * in between is checked for a second splash.
     */
    public final LifecycleWrapper activityCallbacks = new LifecycleWrapper() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            super.onActivityCreated(activity, savedInstanceState);
            handleSplashActivity(activity);
        }
    };

    /**
     * Called from onMainReady after the process lifecycle observer is registered and before the
     * tab scheme observer is attached.
     */
    public abstract void onMainPageInit();

    /**
     * Runs each time the process moves to the background, after inForeground has been cleared.
     */
    public void onBackgroundHook() {

    }

    /**
     * Runs each time the process comes to the foreground, after pendingTasks have been posted.
     */
    public void onForegroundHook() {

    }

    /**
     * Receives the user account and reward summary from each user-center response; either may be
     * null when the response is null.
     */
    public void onAdConfigApplied(UserAccount user, RewardSummary reward) {

    }

    /**
     * When true, getResources pins the font scale to 1.
     */
    public boolean shouldFixFontScale() {
        return false;
    }

    /**
     * Runs from onDestroy, and only when this activity owns its task.
     */
    public void onTeardown() {

    }

    /**
     * Last step of initMainFlow, after the start task is queued.
     */
    public abstract void initSubsystems();

    /**
     * Runs before buildStartTask and before pendingCount is taken, so any tasks it enqueues are
     * counted and run before the start task.
     */
    public abstract void prepareMainContent();

    /**
     * May return null; a non-null task is queued behind everything queued so far.
     */
    public abstract Runnable buildStartTask();

    @Override
    public int getLayoutId() {
        return R.layout.pub_main_activity_main;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // The handler and the weak reference are created before the base setup runs, so any
        // override reached during it already finds them.
        mainHandler = new Handler(getMainLooper());
        activityRef = new WeakReference<>(this);
        super.initViews(savedInstanceState);
        tracker = SoftKeyboardAdjuster.create(activityRef.get());

        // 根据是否同意过隐私权限
        boolean privacyAccepted = PrivacyActivity.isPrivacyAccepted(getApplicationContext());
        // The init-state event is sent only when privacy was already accepted on an earlier
        // launch.
        if (privacyAccepted) reportInitState("启动页展示");
        setAutoRefresh(false);
        // The callback gets the privacy state read above.
        LoginManager.getInstance().addCallback(new ResultCallbackAdapter(this, privacyAccepted));
    }



    /**
     * Called once from onFailure. The splash-config task is queued first, then anything
     * prepareMainContent adds, then the start task. For example, with splash enabled and nothing
     * added by prepareMainContent, pendingCount becomes 1 and the queue holds two tasks.
     */
    public void initMainFlow() {
        tryLoadSplash();
        checkSdkState();
        prepareMainContent();

        Runnable startTask = buildStartTask();
        // Counted before the start task is added, so the start task is not included.
        pendingCount = deferredTasks.size();
        if (startTask != null) {
            enqueueDeferred(startTask);
        }
        initSubsystems();
    }

    /**
     * Queues the post-splash ad check as a deferred task only when the status service is enabled.
     */
    public void tryLoadSplash() {
        if (isSplashEnabled2()) {
            enqueueDeferred(this::requestSplashConfig);
        }
    }

    /**
     * Called for every created activity. It goes on only for a SplashActivity whose intent extra
     * "code" is "splash2" or "splash2_backup"; a missing extra yields null, which matches neither.
     */
    public void handleSplashActivity(Activity activity) {
        if (!isLaunchAllowed() || activity == null) return;

        String code = "";
        if (activity.getIntent() != null) {
            code = activity.getIntent().getStringExtra("code");
        }
        boolean isSplash2 = "splash2".equals(code) || "splash2_backup".equals(code);
        if (!isSplash2 || !(activity instanceof SplashActivity)) return;

        // 二次开屏
        ServiceRegistry.getConfigService().fetchConfig(this::showAfterSplash2Ad);
    }

    /**
     * Returns the same status flag as isLaunchAllowed.
     */
    public boolean isSplashEnabled2() {
        return ServiceRegistry.getStatusService().isEnabled();
    }

    public boolean isLaunchAllowed() {
        return ServiceRegistry.getStatusService().isEnabled();
    }

    @Override
    public void onFailure(int requestCode) {
        // Set before the base call so that tasks enqueued from here on can start; each step below
        // uses the shown main page.
        mainPageShown = true;
        super.onFailure(requestCode);
        reportInitState("进入主页面展示");
        initMainFlow();
        PermissionActivity.setPermissions(buildPermissionList());
        // Registered here rather than in onCreate, so activities created before the main page
        // appears are not checked.
        getApplication().registerActivityLifecycleCallbacks(activityCallbacks);
        // Delivers each user-center response to onConfigReceived for as long as this activity's
        // lifecycle allows.
        UserCenterViewModel.getInstance().observeUser(this, this::onConfigReceived);
        handlePushIntent(getIntent());
    }

    public void checkSdkState() {
        // An update check runs only when login init has not succeeded and the status service is
        // enabled.
        if (!isSdkReady() && ServiceRegistry.getStatusService().isEnabled()) {
            ServiceRegistry.getSdkService().getUpdater().checkUpdate();
        }
    }

    public boolean isSdkReady() {
        return LoginManager.getInstance().isInitSuccess();
    }

    /**
     * Advances the queue 100 ms later; this is how a deferred task reports that it is done. The
     * dequeue does nothing unless queueState is 1.
     */
    public void scheduleDeferredRun() {
        mainHandler.postDelayed(this::dequeueDeferred, 100);
    }

    /**
     * The listener is added before the load starts, in place of one that an earlier second splash
     * left waiting. On failure the show call is queued as a deferred task; dismissal or completion
     * then advances the queue.
     */
    private void showAfterSplash2Ad(JSONObject config) {
        // Both branches read the type from "afterSplashadType", the key the first-splash path also
        // uses; a missing flag does nothing, and nothing is queued.
        if (config != null && config.optBoolean("afterSplash2ad")) {
            String adType = config.optString("afterSplashadType");
            boolean isinteraction = "interaction".equals(adType);

            // Removing the earlier listener first keeps at most one second-splash listener
            // registered with the splash manager.
            SplashManager.getInstance().listeners.remove(splash2Listener);
            splash2Listener = new AdHostListener() {
                @Override
                public void onSuccess(String configJson, String imageUrl, String gifUrl) {

                }

                @Override
                public void onFailure(int code) {
                    // The show call goes through the deferred queue, so it waits for the main
                    // page, for resume and for any earlier task.
                    if (isinteraction) {
                        enqueueDeferred(this::showInteraction);
                    } else {
                        enqueueDeferred(this::showFullscreen);
                    }
                }

                public void onDismissed(boolean success) {
                    onDismissedAgain(success);
                }

                public void onAdDone(boolean success, String reason) {
                    onAdFinished(success, reason);
                }

                private void showFullscreen() {
                    PushService service = ServiceRegistry.getPushService();
                    // The context comes from the weak reference and is null if this activity has
                    // been collected.
                    AdRequest request = new AdRequest(activityRef.get());
                    request.setSlotId("splash2_fullscreen");
                    request.setAutoPlay(false);
                    service.showFullscreenVideo(request, new VideoAdListenerAdapter(this));
                }

                private void showInteraction() {
                    PushService service = ServiceRegistry.getPushService();
                    AdRequest request = new AdRequest(activityRef.get());
                    request.setSlotId("splash2_interaction");
                    request.setAutoPlay(false);
                    service.loadAd(request, new AdListenerAdapter(this));
                }

                // Either end of the ad advances the queue, whatever the success flag.
                private void onDismissedAgain(boolean success) {
                    scheduleDeferredRun();
                }

                private void onAdFinished(boolean success, String reason) {
                    scheduleDeferredRun();
                }
            };
            SplashManager.getInstance().addListener(splash2Listener);
            if (isinteraction) {
                ServiceRegistry.getActivityService().loadInteraction(activityRef.get(), "splash2_interaction");
            } else {
                ServiceRegistry.getActivityService().loadFullscreenVideo(activityRef.get(), "splash2_fullscreen");
            }
        }
    }

    /**
     * Runs as a deferred task; the task stays at the head until showAfterSplashAd or the ad's
     * callbacks call scheduleDeferredRun.
     */
    private void requestSplashConfig() {
        ServiceRegistry.getConfigService().fetchConfig(this::showAfterSplashAd);
    }

    /**
     * When the flag is set, the queue advances only when onSplashDismissed or onSplashActionDone
     * runs; otherwise it advances at once, because nothing else would release this task.
     */
    private void showAfterSplashAd(JSONObject config) {
        if (config != null && config.optBoolean("afterSplashad")) {
            String adType = config.optString("afterSplashadType");
            if ("interaction".equals(adType)) {
                PushService service = ServiceRegistry.getPushService();
                AdRequest request = new AdRequest(activityRef.get());
                request.setSlotId("splash_interaction");
                request.setAutoPlay(false);
                service.loadAd(request, new AdListenerWrapper(this));
            } else {
                PushService service = ServiceRegistry.getPushService();
                AdRequest request = new AdRequest(activityRef.get());
                request.setSlotId("splash_fullscreen");
                request.setAutoPlay(false);
                service.showFullscreenVideo(request, new VideoAdWrapper(this));
            }
        } else {
            scheduleDeferredRun();
        }
    }

    private void onSplashFinished(boolean success) {
        scheduleDeferredRun();
    }

    private void onSplashAdDone(boolean success, String reason) {
        scheduleDeferredRun();
    }

    /**
     * A null response gives a null user and a null summary; the hook is still called, so
     * subclasses must accept nulls.
     */
    private void onConfigReceived(ApiResponse response) {
        UserAccount user = response == null ? null : response.ext;
        if (user != null) {
            // Each account field is copied into the reward report in this order.
            ServiceRegistry.getAdService().reportReward(new RewardInfo(
                    user.getSystime(),
                    user.getTs(),
                    user.getToken(),
                    user.getLtype(),
                    user.getUid(),
                    user.getSc(),
                    user.getCoin(),
                    user.getToday(),
                    user.getCash()));
        }
        onAdConfigApplied(user, response == null ? null : (RewardSummary) response.model);
    }

    @Override
    public boolean isMemberLoggedIn() {
        // Reports a logged-in member unconditionally.
        return true;
    }

    /**
     * Acts only while a task is in flight (state 1): it drops the head, sets state 0 and starts
     * the next task. For example, with two tasks queued the second one starts 100 + 200 ms after
     * the first calls scheduleDeferredRun.
     */
    private void dequeueDeferred() {
        if (queueState == 1) {
            pendingCount--;
            if (deferredTasks.size() > 0) {
                deferredTasks.remove(0);
            }
            queueState = 0;
            tryRunDeferred();
        }
    }

    /**
     * Each task is removed before it is posted, so it runs once, later and in FIFO order. The loop
     * stops early if the process leaves the foreground or the activity is finishing or destroyed.
     */
    public void drainPendingTasks() {
        while (inForeground && !isActivityGone() && pendingTasks.size() > 0) {
            Runnable task = pendingTasks.get(0);
            pendingTasks.remove(0);
            mainHandler.post(task::run);
        }
    }

    @Override
    public Resources getResources() {
        // For example, a system font scale of 1.3 gives resources from a context whose
        // configuration carries font scale 1, so text does not grow; at scale 1 the normal
        // resources are returned.
        if (shouldFixFontScale()) {
            if (super.getResources().getConfiguration().fontScale != 1) {
                Configuration configuration = new Configuration();
                configuration.setToDefaults();
                return createConfigurationContext(configuration).getResources();
            }
        }
        return super.getResources();
    }

    @Override
    public boolean openSpecialPage(String code) {
        // The base class gets first chance; only codes it does not handle reach the checks below.
        boolean handled = super.openSpecialPage(code);
        if (handled) return true;

        if (TextUtils.isEmpty(code)) return false;

        if ("qfq_web_draw_packet".equals(code)) {
            DataService service = ServiceRegistry.getDataService();
            Context currentContext = activityRef.get();
            PageConfig config = new PageConfig();
            // The page URL is the data service's base URL followed by "game/lucky".
            config.setUrl(ServiceRegistry.getDataService().getBaseUrl() + "game/lucky");
            config.setStatusbarColor("#f76a1a");
            config.setHasRefresh(false);
            service.openWebPage(currentContext, config);
            return true;
        }

        // Any other non-empty code goes to the task manager, and its result becomes the return
        // value.
        return LifecycleTaskManager.getInstance().postTask(code);
    }

    /**
     * Starts the head only if no task is in flight, the main page is shown and the activity is not
     * paused; an empty queue just resets the state to 0. The 200 ms delay lets a dequeue and the
     * next start settle first.
     */
    public void tryRunDeferred() {
        if (deferredTasks.size() > 0) {
            if (queueState == 0 && mainPageShown && !isPaused()) {
                queueState = 1;
                mainHandler.postDelayed(this::runDeferredHead, 200);
            }
        } else {
            queueState = 0;
        }
    }



    /**
     * Runs the head without removing it, so the head stays in place until dequeueDeferred.
     */
    private void runDeferredHead() {
        if (canRunDeferred()) {
            deferredTasks.get(0).run();
        }
    }

    /**
     * Checked again when the delayed start fires. If the activity paused or the queue emptied
     * during the 200 ms, the state drops to 0 so that onResume or the next enqueue can start the
     * queue again.
     */
    public final boolean canRunDeferred() {
        boolean canRun = !isPaused()
                && mainPageShown
                && deferredTasks.size() > 0;
        if (!canRun) queueState = 0;
        return canRun;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Four permission tips with empty descriptions, passed to PermissionActivity in onFailure.
     */
    public List<Tip> buildPermissionList() {
        List<Tip> perms = new ArrayList<>();
        perms.add(new Tip("管理文件存储授权", ""));
        perms.add(new Tip("手机电话权限", ""));
        perms.add(new Tip("地理位置权限", ""));
        perms.add(new Tip("日历权限", ""));
        return perms;
    }

    /**
     * Handles a push click from onCreate (non-root), onFailure and onNewIntent. It does nothing
     * unless the push app id meta-data is non-empty and the startup provider declares the push
     * initializer.
     */
    public final void handlePushIntent(Intent intent) {
        if (intent == null) return;

        String pushAppId = AppUtils.getMetaData(getApplicationContext(), "GETUI_APPID");
        if (TextUtils.isEmpty(pushAppId) || !isGetuiProviderRegistered(this)) return;

        String rawPayload = intent.getStringExtra("payload");
        String decodedPayload = "";
        if (!TextUtils.isEmpty(rawPayload)) {
            try {
                // A bad Base64 string raises IllegalArgumentException and bad JSON raises
                // JSONException; both are caught, and then the tab switch is skipped.
                decodedPayload = new String(Base64.decode(rawPayload, Base64.DEFAULT));
                JSONObject payloadJson = new JSONObject(decodedPayload);
                String actionType = payloadJson.optString("actionType");
                if ("switchTab".equals(actionType)) {
                    // A "switchTab" action stores the tab value in BottomTabManager, whose
                    // observer passes it to handleScheme.
                    BottomTabManager.getInstance().putValue(payloadJson.optString("actionValue"));
                }
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        String payloadLog = "payload = " + decodedPayload;

        try {
            String action = intent.getStringExtra("gtaction");
            String feedbackDebug = "sendFeedbackMessage onclick actionId:" + action;
            if (!TextUtils.isEmpty(action)) {
                // the push SDK is optional, so it is reached through reflection
                Class<?> clazz = Class.forName("com.igexin.sdk.PushManager");
                // Any reflection failure, including the class being absent, lands in the catch
                // below and ends the feedback silently.
                Object pushManager = clazz.getDeclaredMethod("getInstance").invoke(null);
                String taskId = intent.getStringExtra("gttask");
                String messageId = intent.getStringExtra("gtmessageid");

                // Without a message id, one is made from the MD5 of task id, client id and a
                // random UUID. BigInteger.toString(16) drops leading zeros, so the id can be
                // shorter than 32 hex digits.
                if (TextUtils.isEmpty(messageId)) {
                    String cid = (String) clazz.getMethod("getClientid", Context.class).invoke(pushManager, getApplicationContext());
                    String uuid = UUID.randomUUID().toString().replaceAll("-", "");
                    String data = taskId + cid + uuid;
                    byte[] hash = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
                    messageId = new BigInteger(1, hash).toString(16);
                } else {
                    QfqStatistics.create("getuiEvent").params("getui_event", "点击")
                            .params("messageid", messageId).send();
                }
                String result = String.format("[taskid:%s, gtaction:%s, msgId:%s]", taskId, action, messageId);
                if (action != null) {
                    // A non-numeric action throws NumberFormatException, which the outer catch
                    // swallows, so no feedback is sent.
                    int id = Integer.parseInt(action);
                    Method method = clazz.getDeclaredMethod("sendFeedbackMessage", Context.class, String.class, String.class, int.class);
                    boolean sent = (boolean) method.invoke(pushManager, getApplicationContext(), taskId, messageId, id);
                    String callbackDebug = "sendFeedbackMessage onclick result:" + sent;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sends one "app_init_w" statistics event carrying the given state.
     */
    public void reportInitState(String state) {
        QfqStatistics.create("app_init_w").params("init_state_w", state).send();
    }

    public boolean isActivityGone() {
        return isFinishing() || isDestroyed();
    }

    /**
     * Replaces any earlier observer so that only one is attached to the process lifecycle. Adding
     * it while the process is already started replays ON_START at once, so inForeground becomes
     * true right away.
     */
    public void registerLifecycleObserver() {
        if (lifecycleObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
        }
        pendingTasks.clear();
        lifecycleObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                inForeground = true;
                drainPendingTasks();
                onForegroundHook();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                inForeground = false;
                onBackgroundHook();
            }
        };
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
    }

    /**
     * Shared by onBackPressed and onKeyDown. It returns true when the current tab's web view steps
     * back, or when the web fragment reports an exit request; otherwise the back press goes on to
     * the default handling.
     */
    public boolean handleBackPressed() {
        IQfqModule mainTab = tabPager != null
                ? tabPager.getModule(tabPager.getCurPageIndex())
                : null;
        if (mainTab != null && mainTab.getFragment() != null) {
            if (mainTab.getFragment() instanceof BaseWebFragment) {
                BaseWebFragment web = (BaseWebFragment) mainTab.getFragment();
                WebView view = web.getWebView();
                if (view != null && view.canGoBack()) {
                    view.goBack();
                    return true;
                }
                if (web.isExitRequested()) return true;
            }
        }
        return false;
    }

    /**
     * Appends the task and tries to start the queue; if a task is already in flight, the new one
     * waits its turn.
     */
    public void enqueueDeferred(Runnable task) {
        deferredTasks.add(task);
        tryRunDeferred();
    }

    @Override
    public void onBackPressed() {
        if (handleBackPressed()) return;
        super.onBackPressed();
    }

    /**
     * Called from showMainContent. When enabled, it fetches the config and only loads the
     * first-splash ad slot, without touching the deferred queue.
     */
    public void handleBackPressedHook() {
        if (isSplashEnabled2()) ServiceRegistry.getConfigService().fetchConfig(this::showAfterSplashAdInternal);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A launch on top of an existing task handles the push intent before the base setup, and
        // it marks this instance so that onDestroy leaves the process-wide state alone.
        if (!isTaskRoot()) {
            ownsTask = false;
            handlePushIntent(getIntent());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The tab observer, the lifecycle observer and pendingTasks are process-wide, so only the
        // task-owning instance tears them down.
        if (ownsTask) {
            BottomTabManager.getInstance().removeObserver();
            if (lifecycleObserver != null) {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
            }
            pendingTasks.clear();
            onTeardown();
        }
        if (tracker != null) tracker.removeLayoutListener();
        if (!deferredTasks.isEmpty()) deferredTasks.clear();
        // Drops any queued start or dequeue steps, so no deferred task runs after destruction.
        if (mainHandler != null) mainHandler.removeCallbacksAndMessages(null);
        UserCenterViewModel.getInstance().getResponseLiveData().removeObservers(this);
        getApplication().unregisterActivityLifecycleCallbacks(activityCallbacks);
        // Detaches the second-splash listener so that the splash manager no longer holds it.
        SplashManager.getInstance().listeners.remove(splash2Listener);
        ownsTask = true;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode && handleBackPressed()) return true;
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks up the androidx startup InitializationProvider in this package and checks its
     * meta-data for the push initializer key. A lookup failure or missing meta-data gives false.
     */
    private boolean isGetuiProviderRegistered(Context context) {
        try {
            ComponentName componentName = new ComponentName(getPackageName(), InitializationProvider.class.getName());
            android.content.pm.PackageManager pm = getPackageManager();
            android.content.pm.ProviderInfo providerInfo = pm.getProviderInfo(componentName, PackageManager.GET_META_DATA);
            Bundle bundle = providerInfo.metaData;
            return bundle != null && bundle.containsKey("qlib.core.getui.sdk.GeTuiInitializer");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void showMainContent() {
        // After the main content shows, the valid-display event is sent and the first-splash ad
        // slot is loaded.
        super.showMainContent();
        reportInitState("启动页有效展示");
        handleBackPressedHook();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlePushIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set after the base call; a delayed start that fires while paused resets the queue state
        // instead of running.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Restarts a queue that stopped because of a pause.
        tryRunDeferred();
    }

    /**
     * Advances the deferred queue, whatever the success flag.
     */
    public void onSplashDismissed(boolean success) {
        onSplashFinished(success);
    }

    public void onSplashActionDone(boolean success, String label) {
        onSplashAdDone(success, label);
    }

    public void notifyMainReady(boolean success, boolean showMain) {
        onMainReady(success, showMain);
    }

    /**
     * Works only when the second argument is true: it registers the process observer, runs
     * onMainPageInit and attaches the tab scheme observer. The first argument only adds the
     * init-state event.
     */
    private void onMainReady(boolean type, boolean success) {
        if (success) {
            if (type) {
                reportInitState("启动页展示");
            }
            registerLifecycleObserver();
            onMainPageInit();
            BottomTabManager.getInstance().observer(this::handleScheme);
        }
    }

    /**
     * Empty schemes are ignored; others go through openSpecialPage, whose result is discarded.
     */
    private void handleScheme(String scheme) {
        if (!TextUtils.isEmpty(scheme)) {
            openSpecialPage(scheme);
        }
    }

    /**
     * Chooses the same slot by type as showAfterSplashAd, but calls the activity service's load
     * methods instead of showing through the push service.
     */
    private void showAfterSplashAdInternal(JSONObject config) {
        if (config != null && config.optBoolean("afterSplashad")) {
            String adType = config.optString("afterSplashadType");
            if ("interaction".equals(adType)) {
                ServiceRegistry.getActivityService().loadInteraction(activityRef.get(), "splash_interaction");
            } else {
                ServiceRegistry.getActivityService().loadFullscreenVideo(activityRef.get(), "splash_fullscreen");
            }
        }
    }

}
