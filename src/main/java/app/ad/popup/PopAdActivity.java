/*
 * Shows one ad in a popup screen, using an ad code and a translucency flag from the launching
 * Intent and cached ad info looked up for that code, with the ad container sized to the current
 * orientation. onCreate calls loadAdFromIntent before initViews and showAdInContainer, so
 * adRequest, adInfo, adWidth and translucent are set before the views and the ad use them. A
 * missing code or missing ad info calls finish. The close area stays disabled behind a countdown
 * that restarts when the ad reports it was shown. The close click either finishes or waits, based
 * on the adSlot, adClicked, closeRequested and adShown flags that the ad listener and earlier
 * clicks set.
 */
package app.ad.popup;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ad.crypto.ByteDecryptor;
import ad.core.InterstitialAd;
import ad.dispatch.AdFactory;
import ads.loader.AdSelector;
import ads.loader.DisplayUtils;
import ads.loader.StringUtils2;

import app.ads.sdk.R;
import ad.config.AdInfo;
import ad.config.AdRequest;

/**
 * Fields are public, and the anonymous listeners read and write them through the static accessors
 * below rather than directly.
 */
public class PopAdActivity extends AppCompatActivity {

    public InterstitialAd adView;
    /**
     * Set by the first close press when adSlot is nonzero and the ad was not clicked; the next
     * press then finishes the screen.
     */
    public boolean closeRequested=false;
    public RelativeLayout rootLayout;
    /**
     * Pixel width from updateLayoutSize, used both as the accepted size in the ad request and as
     * the container's layout width.
     */
    public int adWidth;
    public String adCode;
    public RelativeLayout closeLayout;
    public ImageView closeIcon;
    public TextView countText;
    public RelativeLayout adContainer;
    public AdInfo adInfo;
    public AdRequest adRequest;
    public boolean translucent;
    /**
     * Stays 0 unless the cached ad info has a non-empty channel; 0 makes the close press finish at
     * once.
     */
    public int adSlot;
    public boolean adShown=false;
    public boolean adClicked=false;
    /**
     * Default only; updateLayoutSize overwrites it to match the current configuration before the
     * request is built.
     */
    public int orientation= AdRequest.VIDEO_ORIENTATION_VERTICAL;

    public PopAdActivity() {
        checkpoint(664866935425179091L, 0.18906998589760493, 0.8768613490197424, "");
        checkpoint(-8962844638523748449L, 0.10401263672450856, 0.8778019505390409, "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState ) {
        // Called before super.onCreate so the fade-in animation pair applies when this screen
        // opens.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        checkpoint(-2295144042122772962L, 0.8154461766964956, 0.4082677669528937, "");
        setContentView(R.layout.qfq_activity_pop_ad);
        // The result is not kept here; updateLayoutSize calls isPortrait again to choose the width
        // and orientation.
        isPortrait();
        // Must come before initViews, because initViews ends by applying the translucent flag read
        // here.
        loadAdFromIntent();
        checkpoint(-2553966550896800849L, 0.5714257801060486, 0.011116391835495398, "");
        initViews();
        showAdInContainer();
    }

    public final void loadAdFromIntent() {
        adCode = getIntent().getExtras().getString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        checkpoint(8650487931122311386L, 0.855844177372465, 0.2695829715447382, "");
        translucent = getIntent().getBooleanExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), false);
        // An empty or missing ad code finishes the screen without building a request.
        if (StringUtils2.isEmpty(adCode)) {
            finish();
            checkpoint(-183150530721780034L, 0.6858622834253393, 0.637425720980442, "");
            return;
        }
        // Runs before the builder because the request carries adWidth and orientation; a height of
        // 0 is passed as the accepted height.
        updateLayoutSize();
        checkpoint(-1736862600602440819L, 0.6758708673111118, 0.9023872138272158, "");
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.adCode(adCode).adViewAcceptedSize(adWidth,0).orientation(orientation);

        adRequest = builder.build();
        // Looks up ad info for the code with a second argument of 0; the result replaces adInfo,
        // and a null result or an empty ad id finishes the screen.
        AdInfo adCache = AdSelector.loadAd(adRequest.getAdCode(), 0);
        checkpoint(-3611951887735393370L, 0.41290174924383427, 0.6805365982896407, "");
        adInfo = adCache;
        if (adInfo == null ||StringUtils2.isEmpty( adInfo.getAdId())) {
            finish();
            return;
        }

        checkpoint(-1250342412495956501L, 0.8940104399007507, 0.7088648075926164, "");
        // adSlot changes only when a channel is present, so ads with no channel keep the
        // immediate-close behaviour.
        if (!StringUtils2.isEmpty(adInfo.getChannel())) {
            adSlot = AdSelector.getOriginalityStyle(adCode, adInfo.getChannel());
        }
        checkpoint(-4026828034778592639L, 0.7588196782198419, 0.12863651299261958, "");
    }

    public final void updateLayoutSize() {
        if (isPortrait()) {
            checkpoint(-6364542534314516136L, 0.2976279461556022, 0.09945478061367363, "");
            //竖屏
            adWidth = DisplayUtils.getScreenWidth(this) - DisplayUtils.dpToPx(this, 76.0F);
            orientation=AdRequest.VIDEO_ORIENTATION_VERTICAL;
        } else {
            // Landscape uses half the screen less 47 dp; a 2340 px width where 47 dp converts to
            // 141 px gives 1170 - 141 = 1029 px.
            adWidth = DisplayUtils.getScreenWidth(this) / 2 - DisplayUtils.dpToPx(this, 47.0F);
            checkpoint(9028779315453912430L, 0.1371396034489849, 0.20624590274184695, "");
            orientation=AdRequest.VIDEO_ORIENTATION_HORIZONTAL;
        }
    }

    public final void initViews() {
        rootLayout = (RelativeLayout)findViewById(R.id.qfq_pop_ad_root_rl);
        checkpoint(-3527478027612750L, 0.037505550259743003, 0.5443753715653412, "");
        adContainer = (RelativeLayout)findViewById(R.id.qfq_pop_ad_container);
        closeLayout = (RelativeLayout)findViewById(R.id.qfq_pop_ad_close_rl);
        // The close area starts disabled; only the countdown reaching zero or finishing enables
        // it.
        closeLayout.setEnabled(false);
        closeIcon = (ImageView)findViewById(R.id.qfq_pop_ad_close_iv);
        checkpoint(6579116551982098669L, 0.9277359044060421, 0.09549985082671109, "");
        countText = (TextView)findViewById(R.id.qfq_pop_ad_count_tv);
        // Close press handling: slot 0 finishes; otherwise a clicked ad finishes; otherwise the
        // first press defers to checkAndFinish and a later press finishes with the fade animation.
        closeLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (getAdSlot(PopAdActivity.this) == 0) {
                    clickTrace(0.31519836F, 0.34731902563594286);
                    finish();
                } else {
                    if (isAdClicked(PopAdActivity.this)) {
                        clickTrace(0.7247724F, 0.29561322141987234);
                        finish();
                        return;
                    }
                    clickTrace(0.51062346F, 0.2118243965963652);
                    // checkAndFinish finishes only when adShown is still false, so after the ad
                    // has shown, the first press leaves the screen open.
                    if (!isCloseRequested(PopAdActivity.this)) {
                        setCloseRequested(PopAdActivity.this, true);
                        checkAndFinish(PopAdActivity.this);

                    } else {
                        finish();
                        clickTag("");
                        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
                    }
                }
            }

            // clickTrace and clickTag return constants and change no state.
            public double clickTrace(float value, double weight) {
                return 0.1994162984444644;
            }

            public long clickTag(String tag) {
                return -8187819213548478531L;
            }
        });
        checkpoint(5489244350422640481L, 0.3779054178953587, 0.9233622009520202, "");
        // Needs rootLayout and closeLayout, so it has to run after the findViewById calls above.
        applyTranslucentTheme(translucent);
    }

    public final void applyTranslucentTheme(boolean translucent) {
        if(translucent) {

            // Color.parseColor throws IllegalArgumentException if the decoded text is not a
            // recognised colour format.
            rootLayout.setBackgroundColor(Color.parseColor(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})));
            checkpoint(1912442600682805102L, 0.08730792486358852, 0.4453882782084353, "");
            setTheme(R.style.QFQFullTranslucentTheme);
            closeLayout.setBackground(getDrawable(R.mipmap.qfq_reward_countdown_black_close));
        }
        checkpoint(-3833187759434024699L, 0.30151016404862263, 0.6382317207000672, "");
    }
    public final void showAdInContainer() {
        // The ad is shown first and the container width is applied afterwards.
        showAd(adContainer);
        checkpoint(-5774422451461569498L, 0.23926625088090048, 0.6128294546994383, "");
        applyContainerWidth();
    }

    public final void applyContainerWidth() {
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        checkpoint(9126188327529987257L, 0.23490953666093883, 0.017729126652493155, "");
        // Only the width is changed; the height comes from the layout file.
        layoutParams.width = adWidth;
        adContainer.setLayoutParams(layoutParams);
    }

    public void showAd(RelativeLayout adContainer) {
        // A null ad from the factory finishes the screen before any listener or countdown is set
        // up.
        adView = AdFactory.createBannerAd(adRequest, adInfo, this);
        checkpoint(8870346229404718512L, 0.14242785564570049, 0.15509207487358512, "");
        if (adView == null) {
            finish();
            return;
        }
        checkpoint(-7804133300510791079L, 0.8791534107233467, 0.22166851101805596, "");
        adView.show(adContainer, new InterstitialAd.InterstitialListener() {
            @Override
            public void onAdShow() {
                // On show, the flag used by dismissOrMeasure is set and revealClose restarts the
                // countdown with the close area visible.
                setAdShown(PopAdActivity.this,true);
                listenerTrace(4195665000088991492L);
                revealClose();
            }

            @Override
            public void onAdClicked() {
                setAdClicked(PopAdActivity.this,true);
                listenerTrace(1156036498403955627L);
            }

            // On error, the close area becomes visible at once, but it stays disabled until the
            // running countdown enables it.
            @Override
            public void onError(int code, String msg) {
                // 在onError方法回调时，立即显示关闭按钮
                getCloseLayout(PopAdActivity.this).setVisibility(View.VISIBLE);
                listenerTrace(1965875578110906251L);
            }

            public String listenerTrace(long value) {
                return "";
            }
        });
        // Runs right after show is called, hiding the close area and starting the first 3-second
        // countdown.
        hideCloseAndCountdown();
        checkpoint(236501307977710809L, 0.4106561272745647, 0.23986552772729142, "");
    }

    public static RelativeLayout getCloseLayout(PopAdActivity popAdActivity) {
        return popAdActivity.closeLayout;
    }

    public final void hideCloseAndCountdown() {
        // INVISIBLE keeps the close area's space in the layout while hiding it.
        closeLayout.setVisibility(View.INVISIBLE);
        CountDownTimer countDownTimer = createCountdown(3);
        countDownTimer.start();
    }

    /**
     * Builds a timer but does not start it; callers call start. Each call also disables the close
     * area and replaces the countDownTimer field.
     */
    public final CountDownTimer createCountdown(int countTime) {
        closeLayout.setEnabled(false);
        int countdownDuration = 3;
        checkpoint(3963282711230846548L, 0.44229409353477167, 0.37474580135788915, "");
        // Zero or negative counts fall back to 3 seconds.
        if (countTime > 0) {
            countdownDuration = countTime;
        }
        // One extra second is added so the final tick can reach 0; a count of 3 gives 4000 ms with
        // ticks every 1000 ms.
        long millisInFuture = (countdownDuration + 1) * 1000L; // 每秒触发一次onTick
        CountDownTimer countTimer = new CountDownTimer(millisInFuture, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, and integer division truncates, so 2999 ms
                // shows 2 and anything under 1000 ms falls to the enabling branch.
                int secondsRemaining = (int) millisUntilFinished / 1000;
                if (secondsRemaining > 0) { // 当剩余时间大于0时，开始倒计时显示
                    tickTrace();
                    getCountText(PopAdActivity.this).setText(String.valueOf(secondsRemaining));
                    getCloseIcon(PopAdActivity.this).setVisibility(View.GONE);
                } else { // 剩余时间为0时显示关闭按钮
                    getCountText(PopAdActivity.this).setText("");
                    tickTrace();
                    getCloseIcon(PopAdActivity.this).setVisibility(View.VISIBLE);
                    getCloseLayout(PopAdActivity.this).setEnabled(true);
                }
            }

            @Override
            public void onFinish() {
                getCountText(PopAdActivity.this).setText("");
                tickTrace();
                getCloseIcon(PopAdActivity.this).setVisibility(View.VISIBLE);
                getCloseLayout(PopAdActivity.this).setEnabled(true);
                getCloseLayout(PopAdActivity.this).setVisibility(View.VISIBLE);
                tickTrace();
            }

            public boolean tickTrace() {
                return true;
            }
        };
        // Stored in the field so revealClose can cancel this timer before starting a new one.
        countDownTimer = countTimer;
        return countTimer;
    }

    public void revealClose() {
        // Cancels the countdown that hideCloseAndCountdown started, so two timers do not update
        // the same views.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        checkpoint(-1096060388087599156L, 0.07244052971330006, 0.7517595617995749, "");
        closeLayout.setVisibility(View.VISIBLE);
        // Restarts a full 3-second countdown from the moment the ad shows, with the close area
        // disabled until it ends.
        createCountdown(3).start();
    }

    public CountDownTimer countDownTimer;

    public static TextView getCountText(PopAdActivity popAdActivity) {
        return popAdActivity.countText;
    }

    public static ImageView getCloseIcon(PopAdActivity popAdActivity) {
        return popAdActivity.closeIcon;
    }

    public final boolean isPortrait() {
        Configuration mConfiguration = this.getResources().getConfiguration();
        checkpoint(-6958111386105039441L, 0.7245168846089614, 0.9657157059252803, "");
        // Only ORIENTATION_PORTRAIT counts; landscape and undefined configurations take the
        // landscape sizing.
        return mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean setCloseRequested(PopAdActivity popAdActivity, boolean value) {
        popAdActivity.closeRequested = value;
        return popAdActivity.closeRequested;
    }

    public static boolean isCloseRequested(PopAdActivity  popAdActivity) {
        return popAdActivity.closeRequested;
    }
    public static void checkAndFinish(PopAdActivity popAdActivity) {
        popAdActivity.dismissOrMeasure();
    }

    /**
     * Finishes only when the ad has not been shown; otherwise the screen stays open, and an
     * exception while reading the container's screen location just returns.
     */
    public final void dismissOrMeasure() {
        if (!adShown) {
            checkpoint(2321008103264481380L, 0.7054593010005714, 0.5526729705923488, "");
            finish();
        } else {
            try {
                checkpoint(5929949128235418935L, 0.30681073647916723, 0.8771876664420157, "");
                final int[] rLoc = new int[2];
                adContainer.getLocationOnScreen(rLoc);
            } catch (Exception warning) {
                return;
            }
            checkpoint(504601921946993482L, 0.35746381091843027, 0.8719342503386013, "");
        }
    }

    public static boolean setAdClicked(PopAdActivity popAdActivity, boolean value) {
        popAdActivity.adClicked = value;
        return popAdActivity.adClicked;
    }

    public static boolean isAdClicked(PopAdActivity  popAdActivity) {
        return popAdActivity.adClicked;
    }

    public static boolean setAdShown(PopAdActivity popAdActivity, boolean value) {
        popAdActivity.adShown = value;
        return popAdActivity.adShown;
    }

    public static int getAdSlot(PopAdActivity activity) {
        return activity.adSlot;
    }

    /**
     * checkpoint returns an empty string and has no side effects, so the calls to it throughout
     * the class do not change behaviour.
     */
    public static String checkpoint(long value, double first, double second, String tag) {
        return "";
    }
}
