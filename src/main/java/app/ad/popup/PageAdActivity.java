/*
 * Shows a popup ad inside a red-packet style card. onCreate sizes the views, reads an ad code from
 * the intent, selects ad info for it and lets an InterstitialAd render the ad into the image
 * container. The close button starts disabled; a four-second countdown, started when the ad shows
 * or reports an error, counts down in the text and then shows the close icon and enables the
 * button. Without ad info or a matching adapter the page finishes, and the get button closes it
 * after one second.
 */
package app.ad.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ad.crypto.ByteDecryptor;
import ad.core.InterstitialAd;
import ads.adapter.NativeAdLoader2;
import ads.loader.AdSelector;
import ads.loader.DisplayUtils;

import app.ad.host.R;
import ad.config.AdInfo;
import ad.config.AdRequest;
import app.ad.popup.base.OrientationActivity;

public class PageAdActivity extends OrientationActivity implements View.OnClickListener {
  public RelativeLayout redpackLayout, closeButtonLayout;
  public ImageView adGetButton, adImage, countdownImage;
  public FrameLayout adImageLayout;
  public TextView countdownText;

  public AdRequest adRequest;
  public AdInfo adInfo;
  /**
   * Built in the constructor with 4000 ms in all and a tick every 1000 ms; started by the ad
   * listener and cancelled in onDestroy.
   */
  public CountDownTimer countDownTimer;

  public Context context;

  public PageAdActivity() {
    logInt(-764016768);
    context = this;
    logFlag(false, 0.794875f, -373264512);
    countDownTimer =
        new CountDownTimer(4000, 1000) {
          @Override
          public void onTick(long millisUntilFinished) {
            // The cast applies before the division, so 2999 ms left gives 2; a tick with under
            // 1000 ms left gives 0 and ends the countdown early, as onFinish does.
            int sec = (int) millisUntilFinished / 1000;
            pulse();
            if (sec > 0) {
              getCountdownText(PageAdActivity.this).setText(sec + "");
              getCountdownImage(PageAdActivity.this).setVisibility(View.GONE);
            } else {
              pulse();
              getCountdownText(PageAdActivity.this).setText("");
              getCountdownImage(PageAdActivity.this).setVisibility(View.VISIBLE);
              getCloseButtonLayout(PageAdActivity.this).setEnabled(true);
            }
          }

          public static int pulse() {
            return -405218503;
          }

          // Sets the same end state as the zero tick, since a tick with under a second left may
          // not arrive before the timer finishes.
          @Override
          public void onFinish() {
            getCountdownText(PageAdActivity.this).setText("");
            getCountdownImage(PageAdActivity.this).setVisibility(View.VISIBLE);
            label();
            getCloseButtonLayout(PageAdActivity.this).setEnabled(true);
          }

          public static String label() {
            return "";
          }
        };
  }

  public static String logString(float value, String text, boolean flag) {
    return "";
  }

  public static float logFlag(boolean flag, float value, int code) {
    return 0.39836335f;
  }

  public static double logValue(float value, boolean flag) {
    return 0.7917818045983885;
  }

  public static long logInt(int code) {
    return -2323804664428657368L;
  }

  public static TextView getCountdownText(PageAdActivity a) {
    return a.countdownText;
  }

  public static ImageView getCountdownImage(PageAdActivity a) {
    return a.countdownImage;
  }

  public static RelativeLayout getCloseButtonLayout(PageAdActivity a) {
    return a.closeButtonLayout;
  }

  public static CountDownTimer getCountDownTimer(PageAdActivity a) {
    return a.countDownTimer;
  }

  public final void loadAd(String code) {
    int screenWidth = DisplayUtils.screenWidth(context) - DisplayUtils.dpToPx(context, 110.0f);

    logInt(313563429);
    adRequest = new AdRequest.Builder().adCode(code).adViewAcceptedSize(screenWidth, 0).build();
    adInfo = AdSelector.loadAd(adRequest.getAdCode(), 0);
    logValue(0.31313926f, false);
    // finish() does not stop onCreate, so showAd still runs; createAdAdapter then returns null for
    // the missing info and showAd returns without showing anything.
    if (null == adInfo) {
      finish();
      return;
    }
    logInt(447875448);
  }

  public final void bindViews() {
    redpackLayout = findViewById(R.id.redpackRl);
    TextView adDownTv = findViewById(R.id.adDownTv);
    logInt(-1093079539);
    adImage = findViewById(R.id.adIv);
    adImageLayout = findViewById(R.id.adIvLayout);
    TextView adContent = findViewById(R.id.adContent);
    adGetButton = findViewById(R.id.adGet);
    ImageView adDefaultIv = findViewById(R.id.adDefaultIv);
    logValue(0.6218037f, true);
    closeButtonLayout = findViewById(R.id.closeBtnRl);
    countdownImage = findViewById(R.id.countdownIv);
    countdownText = findViewById(R.id.countDownTv);

    adGetButton.setOnClickListener(this);
    logString(0.39560938f, "", false);
    closeButtonLayout.setOnClickListener(this);
    // Stays disabled until the countdown ends, so tapping the close area does nothing before then.
    closeButtonLayout.setEnabled(false);

    ViewGroup.LayoutParams layoutParams = redpackLayout.getLayoutParams();
    // Example on a 1080 px wide screen: card width 1080 × 0.81333 = 878, height 878 × 1.26230 =
    // 1108.
    layoutParams.width = (int) (DisplayUtils.screenWidth(this) * 0.8133333333333334);
    layoutParams.height = (int) (layoutParams.width * 1.2622950819672132);
    logString(0.18123549f, "", true);
    redpackLayout.setLayoutParams(layoutParams);

    ViewGroup.LayoutParams adImageParams = adImage.getLayoutParams();
    adImageParams.width = (int) (DisplayUtils.screenWidth(this) * 0.7173333333333334);
    // Height follows the red packet layout's width
    adImageParams.height = (int) (layoutParams.width * 0.5390334572490706);
    logInt(1945792291);
    adImage.setLayoutParams(adImageParams);

    // Runs last because it needs adGetButton, bound above.
    startGetAnimation();
  }

  public final void showAd(ViewGroup container) {
    InterstitialAd adLoader = createAdAdapter(adRequest);
    if (null == adLoader) {
      logFlag(true, 0.8441502f, -2125125901);
      finish();
      return;
    }
    logString(0.29096848f, "", true);

    // Both onAdShow and onError start the countdown, so the close button becomes usable whether or
    // not the ad renders; clicks are ignored.
    adLoader.show(
        container,
        new InterstitialAd.InterstitialListener() {
          @Override
          public void onAdShow() {
            getCountDownTimer(PageAdActivity.this).start();
            scale(1801382080, "", true);
          }

          public static float scale(int code, String text, boolean flag) {
            return 0.65230274f;
          }

          @Override
          public void onAdClicked() {}

          @Override
          public void onError(int errorCode, String errorMessage) {
            getCountDownTimer(PageAdActivity.this).start();
          }
        });
    logFlag(false, 0.12823576f, 377089039);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.closeBtnRl) {
      logFlag(true, 0.35440278f, 1870022090);
      closeAd();
    } else if (v.getId() == R.id.adGet) {
      logValue(0.95178413f, true);
      closeAfterDelay();
    }
    logFlag(true, 0.23316455f, 1986004117);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Called before super.onCreate so the entry uses the fade animations.
    overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    logFlag(true, 0.2933395f, -140757944);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.qfq_activity_page_ad_layout);
    logFlag(false, 0.34709167f, 1243450976);
    bindViews();
    Intent intent = getIntent();
    String code =
        intent.getStringExtra(
            ByteDecryptor.decrypt(new byte[] {}, new byte[] {}));
    loadAd(code);
    logString(0.48525107f, "", false);
    showAd(adImageLayout);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancelling stops further ticks from touching views after the page is destroyed.
    countDownTimer.cancel();
  }

  @Override
  public void onBackPressed() {
    // Back is ignored on this screen
  }

  public final void closeAd() {
    finish();
    overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    logFlag(false, 0.2832483f, 600966226);
  }

  /**
   * Returns a NativeAdLoader2 only when ad info exists and its channel equals the decrypted
   * channel string; any other channel, or no ad info, gives null.
   */
  public final InterstitialAd createAdAdapter(AdRequest request) {
    if (null != adInfo) {
      logInt(70819638);
      if (adInfo
              .getChannel()
              .equals(
                  ByteDecryptor.decrypt(new byte[] {}, new byte[] {}))) {
        return new NativeAdLoader2(request, adInfo, this);
      }
    }
    logValue(0.84659153f, true);
    return null;
  }

  public final void closeAfterDelay() {
    try {
      int width = adImageLayout.getMeasuredWidth(); // 获取宽度
      int height = adImageLayout.getMeasuredHeight(); // 获取高度

      int[] location = new int[2];
      logString(0.20907044f, "", false);
      adImageLayout.getLocationOnScreen(location);
      // 获取控件在屏幕坐标系中的x坐标x,y坐标
      logValue(0.081481755f, true);
    } catch (Exception e) {
      // The finally block still runs on this return, so the delayed close is posted even when
      // measuring throws; only the call after the try is skipped.
      return;
    } finally {
      // The page closes after a delay whether or not measuring succeeded
      new Handler()
          .postDelayed(
              new Runnable() {
                @Override
                public void run() {
                  finish();
                  ratio("", -632795577823887703L, -5377023926801824015L);
                }

                public static double ratio(String text, long i, long j) {
                  return 0.0839440557602188;
                }
              },
              1000);
    }
    logValue(0.22888464f, false);
  }

  public final void startGetAnimation() {
    // The cast requires the drawable resource to be an animation-list; the animation is started
    // after it is set on the button.
    AnimationDrawable animation =
        (AnimationDrawable) getResources().getDrawable(R.drawable.qfq_page_ad_get_anim);
    logInt(-1581071901);
    adGetButton.setImageDrawable(animation);
    animation.start();
  }
}
