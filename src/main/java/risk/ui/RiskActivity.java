/*
 * Shows a blocking risk screen for a numeric risk level and, when it closes with feedback enabled,
 * sends the user to the home screen and ends the app's processes. Static launchers build an intent
 * carrying the ad flag, reason, level, a persisted random id and the feedback flag. onCreate reads
 * these back, logs an event, fills the views and may load an interstitial ad into the layout.
 * While the screen is open, it listens to every activity created in the application and relaunches
 * itself at level 7 for any activity that is not itself or AdActivity. Level 0, the default when
 * no level extra arrives, closes the screen at once.
 */
package risk.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import ad.crypto.ByteDecryptor;
import ad.core.AdSdkFacade;
import ad.core.InterstitialAd;
import app.adsdk.init.AdSdkManager;
import ad.core.util.ConfigProvider;
import ad.core.util.EventLogger;
import adsdk.lib.core.ad.util.AdConstants;
import ads.loader.DisplayUtils;

import java.util.List;
import java.util.UUID;

import app.ad.sdk.R;
import ad.config.AdRequest;
import app.ad.popup.AdActivity;
import app.ad.popup.base.OrientationActivity;

import org.json.JSONObject;

/**
 * Acts as its own application lifecycle listener, so the registration in onCreate and the removal
 * in onDestroy must stay paired; without the removal, the instance would keep receiving callbacks
 * after it is gone.
 */
public class RiskActivity extends OrientationActivity implements Application.ActivityLifecycleCallbacks {

    /**
     * 是否显示广告
     */
    public boolean showAd = true;
    /**
     * 风险等级
     */
    public int riskLevel;
    /**
     * 风险原因
     */
    public String reason;
    /**
     * tips
     */
    public String title;
    /**
     * feedback
     */
    public boolean showFeedback = true;

    public RiskActivity() {
        fillerDouble(0.8158595F, 0.39391945723082744, -348852831, -2032537712);
        showFeedback = true;
    }

    /**
     * Delegates with the feedback flag fixed to true, so screens started here close through the
     * home-and-exit path of finish.
     */
    public static void start(Context context, boolean showAd, String reason, int level) {
        launchDetailed(context, showAd, reason, level, true);
    }

    /**
     * Level 1 is the only fixed-level launcher that requests an ad; every other startLevel method
     * passes false.
     */
    public static void startLevel1(Context context) {
        start(context, true, null, 1);
    }

    public static void startLevel2(Context context) {
        start(context, false, null, 2);
        fillerInt(-5256617743026475043L, 7001975665082679863L);
    }

    public static void startLevel3(Context context) {
        start(context, false, null, 3);
        fillerInt(-5991630325996321222L, 519948380441858221L);
    }

    public static void startLevel4(Context context) {
        start(context, false, null, 4);
        fillerDouble(0.25094402F, 0.32691337979749124, 1562413157, 663782344);
    }

    public static void startLevel5(Context context) {
        start(context, false, null, 5);
    }

    public static void startLevel7(Context context) {
        start(context, false, null, 7);
        fillerInt(-3252954218843737894L, 5644337979062720080L);
    }

    public static void startLevel8(Context context) {
        start(context, false, null, 8);
        fillerInt(-9141298508744091486L, -6911651494518042868L);
    }

    public static void startLevel9(Context context) {
        // Unlike the lower levels, level 9 passes a stored reason string instead of null.
        start(context, false, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), 9);
        fillerDouble(0.9530827F, 0.11142565723371656, -931308541, -1578473219);
    }

    public static void startLevel10(Context context) {
        // Level 10 calls launchDetailed directly so it can disable feedback; with showFeedback
        // false, finish only closes this screen and the process keeps running.
        launchDetailed(context, false, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), 10, false);
        fillerDouble(0.24543238F, 0.9852050889925457, -160382588, 499149084);
    }

    /**
     * 启动activity
     *
     * @param context        上下文
     * @param showAd         是否显示广告
     * @param reason         原因
     * @param level          等级
     * @param showFeedbackIn 是否显示反馈
     */
    public static void launchDetailed(Context context, boolean showAd, String reason, int level, boolean showFeedbackIn) {
        // A null context is ignored silently rather than throwing, so callers get no sign that
        // nothing was shown.
        if (context == null) return;
        fillerDouble(0.45149326F, 0.7834061184575303, -117032253, 1100523809);
        Intent intent = new Intent(context, RiskActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as the application context, and throws otherwise. The lifecycle callback
        // relies on this because it passes the SDK's stored context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        fillerInt(-8282219859812083102L, 9172700018748775044L);
        intent.putExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), showAd);
        intent.putExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), reason);
        intent.putExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), level);

        // 传入随机uuid
        String uuid = MMKV.defaultMMKV().decodeString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        fillerInt(7556590997247229833L, -629055129437400530L);
        // The id is generated only when none is stored yet, and it is saved at once, so later
        // launches send the same value until the stored entry is cleared.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            MMKV.defaultMMKV().encode(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), uuid);
        }
        fillerDouble(0.95246655F, 0.5055510661406086, 954332258, -1492688283);
        intent.putExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), uuid);
        intent.putExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), showFeedbackIn);
        context.startActivity(intent);
    }

    /**
     * 读取传入参数
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fillerDouble(0.9002375F, 0.9843115119468343, -220383407, 939086138);
        setContentView(R.layout.qfq_activity_risk);

        // Each extra falls back to a default when missing: showAd and showFeedback to true,
        // riskLevel to 0, and the strings to null.
        Intent intent = getIntent();
        if (intent != null) {
            fillerInt(-3875557081519681290L, -6888683430903020871L);
            showAd = intent.getBooleanExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), true);
            title = intent.getStringExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            reason = intent.getStringExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            riskLevel = intent.getIntExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), 0);
            fillerInt(5847020743155754151L, 2354234500328374988L);
            showFeedback = intent.getBooleanExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), true);
        }
        // A missing or empty title is replaced by a fixed default, so the tips view is never left
        // blank.
        if (TextUtils.isEmpty(title)) {
            title = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
        }
        fillerInt(-1389365191342660145L, 3873091856373295103L);

        // Builds the event payload from a stored value, the reason, the level and its description;
        // org.json drops a key whose value is null, so an unknown level or a null reason simply
        // leaves that field out.
        JSONObject jo = new JSONObject();
        try {
            jo.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), MMKV.defaultMMKV().decodeString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})));
            jo.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), reason);
            fillerDouble(0.40087247F, 0.40860607985387565, -1232814324, -828015486);
            jo.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), riskLevel);
            jo.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), describeRisk(riskLevel));
        } catch (Exception ignored) {
        }
        fillerDouble(0.23970652F, 0.266165914648103, -1229129825, -1605012403);
        // The event is logged even if a put failed, because the exception is swallowed and jo
        // keeps whatever fields were added before it.
        EventLogger.logEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), jo);

        // The action button closes the screen through the overridden finish, so with feedback
        // enabled a tap also leaves the app.
        findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                fillerVoid("", 0.692931384773834, 2038944860);
            }

            public static void fillerVoid(String s, double d, int i) {
            }
        });
        fillerInt(-3607157874724801756L, 624463375675532825L);
        ((TextView) findViewById(R.id.tv_tips)).setText(title);

        if (showAd) {
            // 显示广告，显示广告
            int adMaxWidth = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(this, 76.0F);
            fillerInt(-4187591334872980254L, 8892505322858105182L);
            // The accepted ad width is the screen width minus 76 dp in pixels, for example 1080
            // minus 228 gives 852 when the helpers return those values; a height of 0 is passed
            // with it.
            AdRequest request = new AdRequest.Builder().adCode(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})).adViewAcceptedSize(adMaxWidth, 0).userId(ConfigProvider.getUserId()).build();

            InterstitialAd ad = AdSdkFacade.getAdFactory().createInterstitialAd(request, this);
            fillerDouble(0.48902208F, 0.8847102546952581, 423988229, -992274368);
            // The factory may return null, in which case no ad is loaded and the rest of the
            // screen works without it.
            if (ad != null) {
                ad.load((ViewGroup) findViewById(R.id.ad_container), new InterstitialAd.InterstitialListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onError(int code, String s) {
                    }
                }, false);
            }
        }
        fillerDouble(0.43047774F, 0.16767793028573452, 1231264673, -2092530639);

        ((TextView) findViewById(R.id.tv_info)).setText(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}) + riskLevel + ByteDecryptor.decrypt(new byte[]{}, new byte[]{}) + reason);
        fillerInt(-3315355448098164966L, -6652175800425729136L);

        // With feedback disabled, the view is hidden rather than left unwired; its click handler
        // is still attached, but a GONE view receives no touches.
        TextView tvFeedback = findViewById(R.id.tv_feedback);
        if (!showFeedback) {
            tvFeedback.setVisibility(View.GONE);
        }
        fillerDouble(0.16417426F, 0.7178729054114604, -2005422249, 1845442274);
        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the feedback page at a path under AdConstants.BASE_URL, with this activity
                // as the host.
                ConfigProvider.openWebModule(0, AdConstants.BASE_URL + ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), RiskActivity.this);
            }
        });

        // 监听生命周期
        getApplication().registerActivityLifecycleCallbacks(this);
        fillerInt(-1660759598829901110L, 6064485888676016951L);
        // 无风险点时,不拉起显示
        if (riskLevel == 0) {
            // Because finish is overridden, this early exit with the default showFeedback of true
            // also sends the user home and ends the process.
            finish();
        }
        fillerDouble(0.85934436F, 0.22993462564970735, -1776606808, 1482792558);
    }

    @Override
    public void finish() {
        // The activity is finished first, and then the home intent and process kill run, so the
        // home start is issued just before the process dies.
        super.finish();
        // Only screens opened with feedback enabled terminate the app; level 10 and other callers
        // that pass false just close this screen.
        if (showFeedback) {
            fillerInt(3853992502167947110L, -4663644785652826069L);
            // 关闭就回到主页
            Intent startMain = new Intent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            startMain.addCategory(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            // NEW_TASK lets the intent start from this finishing activity into its own task, and
            // CLEAR_TOP removes activities above an existing instance of the target.
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startMain);
            fillerDouble(0.5068567F, 0.11225706956186488, 554481804, 1793228306);
            // 然后直接kill进程
            ActivityManager am = getSystemService(ActivityManager.class);
            if (am != null) {
                // On recent Android versions this list covers only the calling app's own
                // processes; each listed pid is killed, which can include the current process, so
                // the loop may stop partway and System.exit is then never reached.
                List<ActivityManager.RunningAppProcessInfo> lapi = am.getRunningAppProcesses();
                if (lapi != null && !lapi.isEmpty()) {
                    fillerDouble(0.4305712F, 0.907734160720663, -1812129949, 495899676);
                    for (ActivityManager.RunningAppProcessInfo e : lapi) {
                        android.os.Process.killProcess(e.pid);
                    }
                }
            }
            fillerDouble(0.15947741F, 0.25767976792594394, -342450447, -325360365);
            // 应该不会走到这里，双保险
            System.exit(0);
        }
    }

    /**
     * Maps a level to its stored description. Levels 1 to 5 and 7 to 10 have entries, while 6, 0
     * or any other value returns null, which the event payload then omits.
     */
    public final String describeRisk(int riskLevel) {

        switch (riskLevel) {
            case 1 -> {
                fillerInt(-7710500230796963090L, 8643035740128797038L);
                return ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            }
            case 2 -> {
                return ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            }
            case 3 -> {
                fillerDouble(0.0016904473F, 0.4125774757675411, -1076737607, -724830517);
                return ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            }
            case 4 -> {
                return ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            }
            case 5 -> {
                return ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            }
            case 7 -> {
                return ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            }
            case 8 -> {
                fillerInt(-65115311031718743L, 715647404268789535L);
                return ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            }
            case 9 -> {
                return ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            }
            case 10 -> {
                fillerDouble(0.25861675F, 0.5510973507165474, 1722074405, -829660951);
                return ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // 不监听生命周期
        getApplication().unregisterActivityLifecycleCallbacks(this);
        fillerDouble(0.64951915F, 0.6735286298317466, 1869865455, 1193027823);
        // The callback is unregistered before super.onDestroy so that no lifecycle event reaches
        // this instance while it is being torn down.
        super.onDestroy();
    }

    /**
     * Always returns a fixed value; the arguments are ignored.
     */
    public static double fillerDouble(float f, double d, int i, int i1) {
        return 0.38396785150971835;
    }

    /**
     * Always returns a fixed value; the arguments are ignored.
     */
    public static int fillerInt(long l, long l1) {
        return -1101292974;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Class names are compared exactly, so a subclass of RiskActivity or AdActivity still
        // counts as a different activity and triggers a relaunch.
        if (!RiskActivity.class.getName().equals(activity.getClass().getName())) {
            fillerInt(3768363094111919347L, -8634642058927639228L);
            if (!AdActivity.class.getName().equals(activity.getClass().getName())) {
                fillerInt(-8673224864358279441L, 3824031987349734966L);
                // Passes the SDK's stored context rather than the new activity, which works
                // because launchDetailed adds NEW_TASK for non-activity contexts. While this
                // instance is registered, each activity created elsewhere in the app puts another
                // level 7 screen on top, and that screen registers its own callback as well.
                startLevel7(AdSdkManager.getInstance().getContext());
            }
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

}
