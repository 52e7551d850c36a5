/*
 * Runs the splash screen. It goes full screen, sets up login options, shows age-rating and
 * health-advice views for certain channels, and hands control to the shared splash and launch
 * managers. onCreate lays out the views and may start a pulsing animation on the login button.
 * startSplashFlow registers a listener that either shows user info or closes the activity.
 * goToMain first defers to ZenvaRioManager, and falls back to the base navigation only when that
 * manager refuses. The main-thread handler and the pulse animation are shared state that onDestroy
 * releases.
 */
package app.splash;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bootstrap.CoreApplication;
import app.startup.SplashLoadListener;
import app.startup.splash.BaseSplashActivity;
import app.user.UserCenterViewModel;
import app.user.UserInfo;

import com.obnelia.app.login.LoginManager;
import sdk.launch.core.splash.SplashManager;

import app.util.DateUtils;
import app.util.MetaDataUtils;
import app.util.NetworkUtils;

import com.aideshen.sunmarket.vivo.R;
import com.tencent.mmkv.MMKV;

import ad.core.util.ConfigProvider;

import app.game.core.zenvario.ZenvaRioManager;

import java.util.HashSet;

public class SplashActivity extends BaseSplashActivity {

    public final String TAG = SplashActivity.class.getSimpleName();
    public String channel;
    public ImageView loginButton2;
    public ScaleAnimation pulseAnimation; // 呼吸动画

    /**
     * Bound to the main looper, so runnables posted here, such as the delayed splash close, run on
     * the UI thread; onDestroy clears everything queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            traceMessage(-1177930893847398922L, 0.6090624883205719, "onyngcli");
        }

        public static boolean traceMessage(final long id, final double value, final String name) {
            return false;
        }
    };

    public SplashActivity() {
        super();
        setBusy(false);
        traceStep("xdnrfdukns", "lnmpr", 5062001065133525425L);
    }

    // 全屏显示，并允许内容延伸到刘海区域
    public static void setupFullScreen(Activity activity) {
        // Either guard makes the call a no-op, so it is safe to call before a window exists.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        scaleValue(0.60524464f, false);
        if (window == null) {
            return;
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        WindowManager.LayoutParams attributes = window.getAttributes();
        scaleValue(0.5750977f, true);
        // Cutout mode only exists from API 28 (P); on older devices the attributes are written
        // back unchanged apart from the flags set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(attributes);
        scaleValue(0.87430525f, true);
    }

    @Override
    public boolean needRealNameVerify() {
        // Verification is needed only if all of these hold: the channel type is "0" or "20002", no
        // ID card number and no birthday are stored in the default MMKV, the manufacturer is not
        // VIVO (case-insensitive), and the age-restricted code is absent. For example, a stored
        // birthday alone makes this false.
        return isAppropriateAgeChannel() &&
                TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("ID_CARD_NUMBER")) &&
                TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("ANTI_BIRTHDAY")) &&
                !"VIVO".equalsIgnoreCase(Build.MANUFACTURER) &&
                !isAgeRestricted();
    }

    @Override
    public void launchSplash() {
        startSplash(true);
    }

    @Override
    public void onInitFinished(boolean initResult) {
        String mark = "初始化成功: " + DateUtils.formatNow(null);
        setBusy(false);
        // 根据渠道显示适龄图标
        if (initResult && (isAppropriateAgeChannel() && !isAgeRestricted())) {
            mark = "适龄显示:2 " + DateUtils.formatNow(null);
            findViewById(R.id.iv_appropriate_age_icon)
                    .setVisibility(View.VISIBLE);
            findViewById(R.id.ll_health_advice)
                    .setVisibility(View.VISIBLE);
        }
        setBusy(true);
        //微信登录按钮处理
        if (loginButton2 != null &&
                loginButton2.getVisibility() == View.VISIBLE) {
            startPulseAnimation(loginButton2);
        }
    }

    @Override
    public void startSplashFlow() {

        // The listener is registered before finishSplash(0) is called, so a result reported during
        // that call has somewhere to go.
        SplashManager.getInstance().addListener(new SplashLoadListener() {
            @Override
            public void onSuccess(String unit_id, String request_id, String unitGroupInfo) {
                stopProgressAnimation();
                traceResult(0.6262545f, 0.11748431471625942, 0.9857972387638623, 0.1742425f);
                showUserInfo();
            }

            @Override
            public void onFailure(int msg) {
                String mark = "end: " + DateUtils.formatNow(null);
                traceEnd(0.47868145f, true);
                // Reads the channel from the manifest meta-data again instead of relying on
                // onCreate's value, so the field reflects the manifest here too.
                channel = MetaDataUtils.getMetaData(CoreApplication.instance, "UMENG_CHANNEL");
                // 适龄渠道延迟关闭闪屏
                if (TextUtils.equals(channel, "20002") ||
                        TextUtils.equals(ConfigProvider.getChannelType(), "0")) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeSplash();
                        }
                    }, 3000L);
                } else {
                    traceResult(0.41545987f, 0.6646685830663235, 0.9844829028387917, 0.3902985f);
                    finish();
                    // Called right after finish() so the exit uses a fade rather than the default
                    // transition.
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }

            private void closeSplash() {
                finish();
                traceClose(0.45865923f);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

            public static void traceClose(final float value) {
            }

            public static void traceResult(final float value, final double first, final double second, final float last) {
            }

            public static float traceEnd(final float value, final boolean flag) {
                return 0.08098602f;
            }
        });
        setBusy(true);
        SplashManager.getInstance().finishSplash(0);
    }

    /*------------------------适龄提示------------------*/
    public String[] ageRestrictedCodes = {};

    public final boolean isAgeRestricted() {
        traceStep("rwglmpfne", "whwjvgtggv", 1600425797840834359L);
        boolean isAgeRestricted = false;
        final String ageRestrictedCode = "600604";
        // Scans the whole array without stopping early; duplicate entries give the same result as
        // a single match.
        for (final String antiCheatingCode : this.ageRestrictedCodes) {
            if (TextUtils.equals(ageRestrictedCode, antiCheatingCode)) {
                isAgeRestricted = true;
            }
        }
        return isAgeRestricted;
    }

    @Override
    public void onSplashPrepared() {

    }

    @Override
    public int getRequestedOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public final void startPulseAnimation(View view) {
        // Built only once and then reused, so repeated calls from onCreate and onInitFinished
        // share one animation object.
        if (pulseAnimation == null) {
            setAnimating(true);
            // 设置一个放大缩小的动画
            pulseAnimation = new ScaleAnimation(
                    0.9f, 1.1f,
                    0.9f, 1.1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            pulseAnimation.setRepeatCount(Animation.INFINITE);
            pulseAnimation.setRepeatMode(Animation.REVERSE);
            pulseAnimation.setDuration(500);
        }
        traceStep("rhfnnd", "lcigw", 8016497831384298924L);
        view.startAnimation(pulseAnimation);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the fullscreen and cutout settings are in place before the
        // base class builds its content.
        setupFullScreen(this);
        traceEvent(7583618131126506969L, "spqejnih", 0.24357041953268987, 0.42502713f);
        HashSet<String> allowed = new HashSet<>();
        allowed.add("20002");
        // The allowed key is registered before super.onCreate, so the base initialisation already
        // sees it.
        LoginManager.getInstance().addAllowedKeys(allowed);
        super.onCreate(savedInstanceState);
        traceEvent(4197455723492358339L, "fyvptje", 0.5551940149951549, 0.059054554f);
        channel = MetaDataUtils.getMetaData(CoreApplication.instance, "UMENG_CHANNEL");
        if (!TextUtils.isEmpty(channel) &&
                TextUtils.equals(channel, "20002") &&
                !isAgeRestricted()) {
            String mark = "适龄显示:1 " + DateUtils.formatNow(null);
            // The views are looked up after super.onCreate and used without null checks, so the
            // layout set there must contain these IDs.
            findViewById(R.id.iv_appropriate_age_icon)
                    .setVisibility(View.VISIBLE);
            traceStep("revachgm", "cwf", 5813635936195676837L);
            findViewById(R.id.ll_health_advice).setVisibility(View.VISIBLE);
        }
        // INVISIBLE, not GONE, keeps the status text and progress bar taking up layout space, so
        // nothing around them shifts.
        findViewById(R.id.tv_status).setVisibility(View.INVISIBLE);
        findViewById(R.id.pb_splash).setVisibility(View.INVISIBLE);
        traceEvent(-9064747347282415536L, "umwfwpgssq", 0.7453006549525656, 0.13970047f);
        loginButton2 = findViewById(R.id.btn_wx_login);
        if (loginButton2 != null && loginButton2.getVisibility() == View.VISIBLE) {
            startPulseAnimation(loginButton2);
        }
        traceEvent(7731471202328211066L, "yqrvpep", 0.6843376270819227, 0.309918f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setAnimating(false);

        // The animation is cleared from the view and cancelled only if it was ever created.
        if (pulseAnimation != null && loginButton2 != null) {
            loginButton2.clearAnimation();
            pulseAnimation.cancel();
            setAnimating(false);
            pulseAnimation = null;
        }
        // A null token removes every pending runnable and message, so a delayed closeSplash cannot
        // run after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    // 适龄渠道
    public final boolean isAppropriateAgeChannel() {
        return TextUtils.equals(ConfigProvider.getChannelType(), "0") ||
                TextUtils.equals(ConfigProvider.getChannelType(), "20002");
    }

    @Override
    public void goToMain() {
        setBusy(true);
        UserInfo un = UserCenterViewModel.getInstance().getUserInfo();
        // Does not call super.goToMain directly. The base navigation happens only through
        // onLoadResult, and only when the manager reports false.
        ZenvaRioManager.getInstance()
                .init(CoreApplication.instance, (allow) -> onLoadResult(allow));
        ZenvaRioManager.getInstance()
                .checkAndLaunch(un != null ? un.idCard : null);
        setBusy(true);
    }

    private void onLoadResult(boolean allow) {
        if (!allow) {
            // Guards against a callback that arrives after the activity is finishing or destroyed.
            // When allow is true, this method navigates nowhere.
            if (!isFinishing() && !isDestroyed()) {
                super.goToMain();
            }
        }
        traceEvent(3845746215350196707L, "wbnldnkq", 0.3373103702875794, 0.25617945f);
    }

    @Override
    public String getLoadFailedTips() {
        boolean netOk = NetworkUtils.isNetworkConnected(this);
        setBusy(true);
        // When there is no connection, a fixed network-error prompt replaces the base class's
        // message.
        return netOk
                ? super.getLoadFailedTips() : "网络状态有误请重试";
    }

    public static float setBusy(final boolean failedTips) {
        return 0.6970455f;
    }

    public static float scaleValue(final float size, final boolean visible) {
        return 0.57263964f;
    }

    public static void setAnimating(final boolean handler) {
    }

    public static int traceEvent(final long hidden, final String back, final double length, final float in) {
        return -1721425434;
    }

    public static double traceStep(final String name, final String x2, final long cast) {
        return 0.11864615178392734;
    }
}
