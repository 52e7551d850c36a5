/*
 * Shows one ad in a popup whose close control unlocks after a countdown. The four-argument
 * constructor does all the work in a fixed order. loadAd sizes the ad, builds the AdRequest, picks
 * an AdInfo through AdSelector and reads closeDelay. initViews inflates the layout and wires the
 * close click. showAd builds the banner through AdFactory, shows it in the container and sets the
 * container width. That order matters because showAd needs the views from initViews, and initViews
 * needs fullScreen from loadAd. The ad listener and the close handler share the shown, clicked and
 * close-pending flags.
 */
package app.ads.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.crypto.ByteDecryptor;
import ad.core.InterstitialAd;
import ads.loader.AdSelector;
import ads.loader.DisplayUtils;
import ad.dispatch.AdFactory;
import ads.loader.StringUtils2;

import app.ads.sdk.R;
import ad.config.AdInfo;
import ad.config.AdRequest;

public class PopAdView extends FrameLayout {

    public Context context;
    public RelativeLayout adContainer;
    public RelativeLayout closeLayout;
    public ImageView closeIcon;
    public TextView countTextView;
    /**
     * Holds the timer most recently built by startCountDown, so restartCountDown can cancel it
     * before starting another.
     */
    public CountDownTimer countDownTimer;

    public AdRequest adRequest;
    public AdInfo adInfo;
    public InterstitialAd adView;
    /**
     * Set by loadAd and read by initViews through applyFullScreen, so loadAd has to run first.
     */
    public boolean fullScreen;
    /**
     * Set from onAdShow. While it is false, checkAndDismiss removes the popup at once.
     */
    public boolean adShown = false;
    /**
     * Set from onAdClicked. Once it is true, a close click removes the popup straight away.
     */
    public boolean adClicked = false;
    public RelativeLayout rootLayout;

    /**
     * Resets both flags and defaults the orientation to vertical. It leaves the context field
     * unset, so the four-argument constructor assigns it before any method reads it.
     */
    public PopAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        noOp(0.1989990430453169);
        adShown = false;
        adClicked = false;
        alwaysTrue("", 7589350921963305105L);
        orientation = AdRequest.VIDEO_ORIENTATION_VERTICAL;
        alwaysTrue("", -7049789526737126196L);
    }

    public PopAdView(Context context, AttributeSet attrs, String adCode, boolean fullScreen) {
        this(context, attrs);
        fixedFloat("", -8499418913649958746L, "", "");
        this.context = context;
        isPortrait();
        noOp(0.05227673623755291);
        loadAd(adCode, fullScreen);
        initViews();
        noOp(0.7854089095413722);
        showAd();
    }

    /**
     * Width in pixels from computeSize. It is sent as the accepted width in the request and later
     * applied to the ad container.
     */
    public int adWidth;
    public int orientation;

    public final boolean isPortrait() {
        Configuration configuration = getResources().getConfiguration();
        noOp(0.8504598497992337);
        return configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * In portrait the ad width is the screen width minus 76dp; in landscape it is half the screen
     * width minus 47dp. For example, if the screen is 1080 px wide and dp2px turns 76dp into 228
     * px, adWidth is 852.
     */
    public final void computeSize() {
        if (isPortrait()) {
            noOp(0.8247210805396952);
            adWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 76.0F);
            orientation = AdRequest.VIDEO_ORIENTATION_VERTICAL;
        } else {
            adWidth = DisplayUtils.getScreenWidth(context) / 2 - DisplayUtils.dp2px(context, 47.0F);
            alwaysTrue("", -3684405680968144073L);
            orientation = AdRequest.VIDEO_ORIENTATION_HORIZONTAL;
        }
    }

    public final void loadAd(String adCode, boolean fullScreen) {
        noOp(0.11568442850197924);
        this.fullScreen = fullScreen;
        // An empty code detaches the view when it has a parent and returns before adRequest and
        // adInfo are assigned.
        if (StringUtils2.isEmpty(adCode)) {
            if (getParent() != null) ((ViewGroup) getParent()).removeView(PopAdView.this);
            alwaysTrue("", 2133867780128059105L);
            return;
        }
        computeSize();
        noOp(0.07193211077474915);
        // 构建广告的请求数据
        adRequest = new AdRequest.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(adWidth, 0) // 期望的宽高
                .orientation(orientation) // 广告素材方向
                .build();

        noOp(0.6590310030030542);
        // 根据广告代码获取对应广告
        adInfo = AdSelector.loadAd(adRequest.getAdCode(), 0);
        // 获取不到广告，则不显示
        if (adInfo == null || StringUtils2.isEmpty(adInfo.getAdId())) {
            // A missing AdInfo, or one with an empty id, detaches the popup the same way as an
            // empty code.
            if (getParent() != null) ((ViewGroup) getParent()).removeView(PopAdView.this);
            return;
        }

        alwaysTrue("", -5476303806958832009L);
        // closeDelay is only assigned when a channel is present. Otherwise it keeps the int
        // default of 0, which makes a close click remove the popup at once.
        if (!StringUtils2.isEmpty(adInfo.getChannel())) {
            closeDelay = AdSelector.getOriginalityStyle(adCode, adInfo.getChannel());
        }
        fixedFloat("", -6579841079660238554L, "", "");
    }

    public int closeDelay;

    public final void initViews() {
        // Passing this as the root attaches the inflated children under this FrameLayout, and the
        // returned view is this view.
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.qfq_activity_pop_ad, this);
        alwaysTrue("", 3727284866074385277L);
        // 初始化控件
        rootLayout = rootView.findViewById(R.id.qfq_pop_ad_root_rl);
        adContainer = rootView.findViewById(R.id.qfq_pop_ad_container);
        closeLayout = rootView.findViewById(R.id.qfq_pop_ad_close_rl);
        // The close control starts disabled. It is enabled only when a countdown tick reaches zero
        // or the timer finishes.
        closeLayout.setEnabled(false);
        fixedFloat("", 7142905262666264261L, "", "");
        closeIcon = rootView.findViewById(R.id.qfq_pop_ad_close_iv);
        countTextView = rootView.findViewById(R.id.qfq_pop_ad_count_tv);

        // 关闭广告回调处理
        closeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decision order: a delay of 0 removes the popup, and so does an earlier ad click.
                // A first press with a nonzero delay sets the pending flag and calls
                // checkAndDismiss; a later press removes the popup. For example, with a delay of 5
                // and a shown, unclicked ad, the first press leaves the popup attached and the
                // second press removes it.
                if (PopAdView.getCloseDelay(PopAdView.this) == 0) {
                    ((ViewGroup) PopAdView.this.getParent()).removeView(PopAdView.this);
                } else {
                    clickCheck(0.023284912F, 2027433477);
                    if (PopAdView.isAdClicked(PopAdView.this)) {
                        ((ViewGroup) PopAdView.this.getParent()).removeView(PopAdView.this);
                        return;
                    }
                    if (!PopAdView.isClosePending(PopAdView.this)) {
                        clickCheck(0.46024823F, -1259869559);
                        PopAdView.setClosePending(PopAdView.this, true);
                        PopAdView.requestDismiss(PopAdView.this);
                    } else {
                        ((ViewGroup) PopAdView.this.getParent()).removeView(PopAdView.this);
                    }
                }
                clickMark(8844758232832945700L, 0.25438574158647276d);
            }

            // 无作用，返回固定值
            public static float clickMark(long l, double d) {
                return 0.7891069F;
            }

            // 无作用，始终返回true
            public static boolean clickCheck(float f, int i) {
                return true;
            }
        });

        fixedFloat("", 5857806155106376305L, "", "");
        // Must come after the lookups above, because applyFullScreen writes to rootLayout and
        // closeLayout.
        applyFullScreen(fullScreen);
    }

    /**
     * 广告未展示时直接移除弹窗，否则读取广告容器在屏幕上的位置
     */
    public final void checkAndDismiss() {
        // If the ad never reported being shown, the popup is removed from its parent. The parent
        // is cast without a null check, so the view has to be attached at this point.
        if (!adShown) {
            fixedFloat("", 5307090903755584689L, "", "");
            ((ViewGroup) getParent()).removeView(PopAdView.this);
        } else {

            // When the ad has been shown, the container's screen coordinates are read into
            // location. An exception ends the method early, and in either case the popup stays
            // attached.
            try {
                fixedFloat("", 1144485821651351689L, "", "");
                Math.random();
                Math.random();
                int[] location = new int[2];
                fixedFloat("", -1072989729126309365L, "", "");
                adContainer.getLocationOnScreen(location);
            } catch (Exception e) {
                return;
            }
            alwaysTrue("", -1666768068654570541L);
        }
    }

    public final void applyFullScreen(boolean fullScreen) {
        // Full-screen mode sets a background colour parsed from the decrypted string, applies the
        // translucent theme and uses the black close drawable. Otherwise the layout keeps its
        // defaults.
        if (fullScreen) {
            alwaysTrue("", 5635382072925774793L);
            rootLayout.setBackgroundColor(Color.parseColor(ByteDecryptor.decrypt(new byte[]{},
                    new byte[]{})));
            context.setTheme(R.style.QFQFullTranslucentTheme);
            closeLayout.setBackground(context.getDrawable(R.mipmap.qfq_reward_countdown_black_close));
        }
        noOp(0.0940842984302549);
    }

    /**
     * 显示广告
     */
    public final void showAd() {
        // applyAdWidth runs even when attachAd returned early because no ad view was created.
        attachAd(adContainer);
        fixedFloat("", -3407666933477509573L, "", "");
        applyAdWidth();
    }

    /**
     * Backs isClosePending and setClosePending. It turns true on the first close press that
     * reaches checkAndDismiss.
     */
    public boolean adClicked2;

    /**
     * These static accessors let the anonymous listeners read and write the popup's state. Each
     * setter returns the value it stored.
     */
    public static int getCloseDelay(PopAdView view) {
        return view.closeDelay;
    }

    public static boolean isAdClicked(PopAdView view) {
        return view.adClicked;
    }

    public static boolean setAdClicked(PopAdView view, boolean adClicked) {
        view.adClicked = adClicked;
        return adClicked;
    }

    public static boolean isClosePending(PopAdView view) {
        return view.adClicked2;
    }

    public static boolean setClosePending(PopAdView view, boolean closePending) {
        view.adClicked2 = closePending;
        return closePending;
    }

    public static void requestDismiss(PopAdView view) {
        view.checkAndDismiss();
    }

    public static boolean setAdShown(PopAdView view, boolean adShown) {
        view.adShown = adShown;
        return adShown;
    }

    public static RelativeLayout getCloseLayout(PopAdView view) {
        return view.closeLayout;
    }

    public static TextView getCountText(PopAdView view) {
        return view.countTextView;
    }

    public static ImageView getCloseIcon(PopAdView view) {
        return view.closeIcon;
    }

    /**
     * 将广告容器宽度设为计算出的广告宽度
     */
    public final void applyAdWidth() {
        // Relies on adContainer having layout params from inflation. Only the width is replaced;
        // the height stays as inflated.
        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
        noOp(0.7315530100521579);

        params.width = adWidth;
        adContainer.setLayoutParams(params);
    }

    public void attachAd(RelativeLayout adContainer) {
        // The context must be an Activity, otherwise this cast throws a ClassCastException.
        adView = AdFactory.createBannerAd(adRequest, adInfo, (Activity) context);

        // 广告数据为空，不能显示
        if (adView == null) {
            fixedFloat("", 1103138856544616868L, "", "");
            // Made in the constructor, the view has no parent yet, so it leaves the one it is added to
            post(new Runnable() {
                @Override
                public void run() {
                    if (getParent() != null) ((ViewGroup) getParent()).removeView(PopAdView.this);
                }
            });
            return;
        }
        alwaysTrue("", -8635515704185652341L);
        // A click marks the popup as clicked. A show marks it as shown and restarts the countdown
        // with the close control visible. An error only makes the close layout visible, and
        // whether it can be pressed still depends on the countdown.
        adView.show(adContainer, new InterstitialAd.InterstitialListener() {
            @Override
            public void onAdClicked() {
                PopAdView.setAdClicked(PopAdView.this, true);
                clickedMark();
            }

            @Override
            public void onAdShow() {
                PopAdView.setAdShown(PopAdView.this, true);
                PopAdView.this.restartCountDown();
                shownMark();
            }

            @Override
            public void onError(int code, String message) {
                // 出错时显示关闭按钮
                PopAdView.getCloseLayout(PopAdView.this).setVisibility(VISIBLE);
                errorMark();
            }

            // 无作用，返回固定值
            public static double errorMark() {
                return 0.2519472135087214;
            }

            // 无作用，返回固定值
            public static double clickedMark() {
                return 0.3095589837076035;
            }

            // 无作用，返回固定值
            public static float shownMark() {
                return 0.43322784F;
            }
        });
        // Starts right after show is called, without waiting for any listener callback.
        startCloseCountdown();
    }

    public final void startCloseCountdown() {
        // The close control stays hidden while this first timer runs, until onFinish or onAdShow
        // makes it visible.
        closeLayout.setVisibility(INVISIBLE);
        noOp(0.2124924763396031);
        CountDownTimer timer = startCountDown(3);
        timer.start();
    }

    public void restartCountDown() {
        // Cancelling first keeps two timers from writing to the same count text, because the field
        // only ever holds the latest timer.
        if (countDownTimer != null) {
            fixedFloat("", -8539356269617650426L, "", "");
            countDownTimer.cancel(); // 停掉其它的定时器
        }

        if (closeLayout == null) return;

        closeLayout.setVisibility(VISIBLE);
        noOp(0.9025412072545421);
        startCountDown(3).start();
    }

    /**
     * 执行关闭广告的倒计时
     *
     * @param countDownTime
     * @return
     */
    public final CountDownTimer startCountDown(final int countDownTime) {
        // 禁用取消按钮
        closeLayout.setEnabled(false);
        alwaysTrue("", 4421866561160359878L);
        // 默认时长为 4秒
        int defaultCountDownTime = 4;
        // A positive argument n gives n + 1 seconds; anything else gives 4 seconds. For example, 3
        // becomes 4000 ms with a tick every 1000 ms.
        if (countDownTime > 0) {
            defaultCountDownTime = countDownTime + 1;
        }
        // 转化成毫秒
        long countTimeMs = defaultCountDownTime * 1000;

        fixedFloat("", -4501771651088202623L, "", "");
        // 创建定时器
        countDownTimer = new CountDownTimer(countTimeMs, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, so the remaining time is truncated to
                // whole seconds. For example, 2998 ms shows "2". A value under 1000 gives 0, which
                // clears the text, shows the icon and enables the close control.
                int tickTime = (int) millisUntilFinished / 1000;
                tickMark(-720708916, "");
                if (tickTime > 0) {
                    PopAdView.getCountText(PopAdView.this).setText("" + tickTime);
                    PopAdView.getCloseIcon(PopAdView.this).setVisibility(GONE);
                } else {
                    tickMark(1126058408, "");
                    PopAdView.getCountText(PopAdView.this).setText("");
                    PopAdView.getCloseIcon(PopAdView.this).setVisibility(View.VISIBLE);
                    PopAdView.getCloseLayout(PopAdView.this).setEnabled(true);
                }
                tickMark(1862197329, "");
            }

            @Override
            public void onFinish() {
                // Besides enabling the control, this makes the close layout visible again, undoing
                // the INVISIBLE set in startCloseCountdown.
                PopAdView.getCountText(PopAdView.this).setText("");
                timerMark("", 0.14792144F, 1756390938142705482L, 0.045055597096691824d);
                PopAdView.getCloseIcon(PopAdView.this).setVisibility(VISIBLE);
                PopAdView.getCloseLayout(PopAdView.this).setEnabled(true);
                PopAdView.getCloseLayout(PopAdView.this).setVisibility(VISIBLE);
                tickMark(-1011867760, "");
            }

            // 无作用，返回固定值
            public static float timerMark(String s, float f, long l, double d) {
                return 0.9916178F;
            }

            // 无作用，返回固定值
            public static double tickMark(int i, String s) {
                return 0.957813682656112;
            }
        };

        fixedFloat("", -8130412939952920389L, "", "");
        // The timer is returned without being started, so callers must call start() themselves.
        return countDownTimer;
    }

    // 无作用，始终返回true
    public static boolean alwaysTrue(String s, long l) {
        return true;
    }

    // 空操作
    public static void noOp(double d) {}

    // 无作用，返回固定值
    public static float fixedFloat(String s, long l, String s1, String s2) {
        return 0.6392912F;
    }
}
