/*
 * Runs a play-time limit loop through one shared instance. init stores the context and openId and
 * sends an online request; its callback forwards the reply to DataDispatchTask or schedules a
 * poll. Each poll then requests account info, and each reply again restarts the countdown and
 * reschedules, or on error just reschedules. The countdown warns ten minutes before the end and
 * calls showAttention when it finishes, which opens a jump page once, or kills the process if the
 * app is in the background. init must run before any request, because addCommonParams reads
 * context.
 */
package app.zenvario;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import authentic.params.OrderParams;
import d.r.g.zenvario.ZenvaRioParser;
import app.channel.VivoUrls;
import account.AccountManager;
import sdk.union.config.ConfigCache;
import app.report.sdk.SdkReporter;
import app.network2.NetworkRequest;
import app.network2.ResponseResult;
import app.net.util.DeviceUtils;
import app.net.util.Logger;
import app.net.util.SystemInfo;
import app.net.util.UrlUtils;

import java.util.HashMap;

public class ZenvaRioManager {
    public Context context; // 上下文
    public String openId; // openId
    /**
     * Starts as an empty OrderParams and is replaced by each channel-1 response. requestAccount
     * reads it back to add uuid and accountType once it carries an order number.
     */
    public OrderParams account = new OrderParams(); // 账户信息
    /**
     * Bound to the main looper, so dispatch, polling and the delayed kill all run one at a time on
     * the main thread, whatever thread the network callback used.
     */
    public Handler mainHandler;
    public ZenvaRioCountdown countdown; // 倒计时类
    /**
     * Overwritten by any positive count in a channel-1 response; schedulePoll turns it into
     * milliseconds, so the default 10 gives a 600,000 ms delay.
     */
    public long pollMinutes = 10; // 轮循时间
    /**
     * Latches on the first showAttention call so the reminder or kill starts only once; nothing
     * here resets it.
     */
    public boolean attentionShown = false; // 是否弹出防沉迷强提醒
    /**
     * Keeps the pending PollTask so schedulePoll can remove it before posting a new one, leaving
     * one poll pending.
     */
    public Runnable pollRunnable;
    /**
     * When true, showAttention takes the in-app prompt branch instead of the web-login branch.
     */
    public boolean skipWebLogin = true;

    /**
     * 防沉迷倒计时类
     */
    public class ZenvaRioCountdown extends CountDownTimer2 {
        public boolean warned = false;

        public ZenvaRioCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        @SuppressLint("LongLOGTag")
        public void onFinish() {
            Logger.info("RealNameCountTimer", "RealNameCountTimer onFinish: ");
            showAttention();
        }

        @SuppressLint("LongLOGTag")
        @Override
        public void onTick(long millisUntilFinished) {
            Logger.info("RealNameCountTimer", "RealNameCountTimer: onTick : " + millisUntilFinished);
            // Rounds the remaining time up to whole minutes, so 540,001 ms gives 10 and 540,000
            // gives 9. With 30-second ticks, 10 is seen on about two ticks, so warned keeps the
            // toast to one showing.
            int minutes = (int) ((millisUntilFinished + 60000 - 1) / 60000);
            if (minutes == 10 && !warned) {
                warned = true;
                // The text comes from the cached config key zenvaRioAttention, with the built-in
                // ten-minute message as its default.
                String str = new ConfigCache(getContext()).getValue("zenvaRioAttention", "距离游戏下线还有10分钟");
                showToast(str);
            }
        }
    }

    /**
     * 获取单例
     */
    public static ZenvaRioManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ZenvaRioManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 初始化http请求
     *
     * @param context   上下文
     * @param openId    openId
     */
    @SuppressLint("LongLOGTag")
    public void init(Context context, String openId, boolean skipWebLogin) {
        Logger.info("ioxheda1", "echoInterface: ");
        this.context = context;
        this.openId = openId;
        this.skipWebLogin = skipWebLogin;
        requestOnline();
    }

    /**
     * 查询账户防沉迷信息
     */
    public final void requestAccount() {
        HashMap<String, String> params = new HashMap<>();
        addCommonParams(params);
        // Identity fields are added only after a response has supplied an order number; until then
        // a poll sends just the common parameters.
        if (account != null && !TextUtils.isEmpty(account.getOrderNumber())) {
            params.put("uuid", account.getOrderNumber());
            params.put("accountType", String.valueOf(account.getChannel()));
        }
        NetworkRequest.execute(VivoUrls.gameEchoUrl, params, new AccountDataCallback(this), new ZenvaRioParser());
    }

    /**
     * online 请求
     */
    public void requestOnline() {
        Logger.info("ioxheda1", "online request");
        HashMap<String, String> params = new HashMap<>();
        addCommonParams(params);
        NetworkRequest.execute(VivoUrls.gameLoginUrl, params, new OnlineRequestCallback(this), new ZenvaRioParser());
    }

    /**
     * 处理数据
     *
     * @param data 请求来的数据
     */
    public final void forwardData(ResponseResult data) {
        Logger.info("ioxheda1", "dealData: ");
        mainHandler.post(new DataDispatchTask(this, data));
    }

    public final void addCommonParams(HashMap<String, String> params) {
        params.put("openid", openId);
        // isThird=1 is sent only when isOemMobile returns false.
        if (!DeviceUtils.isOemMobile())
            params.put("isThird", "1");
        params.put("gamePackage", context.getPackageName());
        params.put("requestFrom", "0");
        UrlUtils.putDeviceIds(context, params);
    }

    private Context getContext() {
        return context;
    }

    /**
     * 弹出提示
     *
     * @param msg msg
     */
    public final void showToast(String msg) {
        // Toasts are dropped while the app is in the background.
        if (!AccountManager.getInstance().isForeground())
            return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 轮训用户信息
     */
    public final void schedulePoll() {
        try {
            // Removing the previous runnable keeps a single poll pending even when several
            // callbacks schedule one; any exception from the removal is only logged.
            mainHandler.removeCallbacks(pollRunnable);
        } catch (Exception e) {
            Logger.info("ioxheda1", "poolGetTime error：" + e);
        }
        pollRunnable = new PollTask(this);
        mainHandler.postDelayed(pollRunnable, pollMinutes * 60 * 1000L);
    }

    /**
     * 显示防沉迷强提醒
     */
    @SuppressLint("LongLOGTag")
    public void showAttention() {
        Logger.info("ioxheda1", "showZenvaRioAttention: isForeGround " + AccountManager.getInstance().isForeground());
        if (attentionShown)
            return;
        attentionShown = true;
        HashMap<String, String> logparams = new HashMap<>();
        logparams.put("key", "00083|114");
        //检测前台
        if (!AccountManager.getInstance().isForeground()) {
            logparams.put("status", "3");
            SdkReporter.fillAppInfo(logparams, context);
            // 如果后台 杀进程
            mainHandler.postDelayed(new FinishTask(this), 2000L);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            HashMap<String, String> params = new HashMap<String, String>();
            //判断网页登录
            if (skipWebLogin || !SystemInfo.supportsWebLogin(context)) {
                logparams.put("status", "1");
                params.put("j_type", String.valueOf(1004));
                if (account != null) {
                    params.put("prompt", account.getExtInfo());
                }
                params.put("clientPkg", context.getPackageName());
            } else {
                logparams.put("status", "2");
                params.put("webUrl", "https://joint.example/game-subaccount-login");
                params.put("forceKillGame", "true");
                params.put("j_type", String.valueOf(1001));
            }
            SdkReporter.fillAppInfo(logparams, context);
            params.put("clientPkg", context.getPackageName());
            // NEW_TASK is needed because context may not be an Activity, and setPackage keeps the
            // jump intent inside this app.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String url = UrlUtils.appendParams("appsdk://sdk.example/openjump", params);
            intent.setData(Uri.parse(url));
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures are only logged, and attentionShown stays true, so the reminder is not
            // retried.
            Logger.error("ioxheda1", "showZenvaRioAttention: " + e);
        }
    }

    /**
     * INSTANCE is built lazily by class initialisation on the first getInstance call.
     */
    public static class SingletonHolder {
        public static final ZenvaRioManager INSTANCE = new ZenvaRioManager();
    }
}
