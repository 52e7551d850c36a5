/*
 * Opens a coin or pull-gift reward dialog activity from JSON, then after a delay loads an ad whose
 * type and code come from that JSON, and sends failure or close events to one stored listener.
 * Control runs from show to openAdActivity, which posts a delayed task on the shared handler; that
 * task calls invokeLoad, which picks loadRewardAd for type 4 or loadInterstitialAd for type 5. If
 * the express ad in loadRewardAd reports an error, the code falls back to loadFullscreenAd. The
 * listener and handler fields are shared by every path, so show must set them before
 * openAdActivity runs, and release clears the pending work.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import ad.crypto.ByteDecryptor;
import ad.core.AdSdkFacade;
import ad.core.DrawAd;
import ad.core.ExpressAd;
import ad.core.RewardDialogAd;
import app.adsdk.init.AdSdkManager;
import ads.loader.StringUtils2;
import ad.config.AdRequest;
import app.ad.model2.CoinDialogData;
import app.ad.model2.PullDialogData;
import app.reward.dialog.CoinDialog;
import app.reward.dialog.PullGiftDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardAdLoader implements RewardDialogAd {
    /**
     * Listener that receives the results of the dialog and ad flow; it is set by show and set to
     * null by release, and every ad callback checks it for null before use.
     */
    public RewardDialogAd.RewardDialogListener listener;
    /**
     * Handler that holds the delayed ad-load task; show creates it and invokeLoad removes its
     * callbacks and sets it to null, so each show schedules at most one load on it.
     */
    public Handler handler;

    @Override
    public void show(final Activity activity, final int type, String str, RewardDialogAd.RewardDialogListener listener) {
        // Type 1 is accepted with any string, and type 2 only with a non-empty string; any other
        // type, or type 2 with an empty string, is reported to the listener at once and no dialog
        // opens.
        if (type != 1 && (type != 2 || StringUtils2.isEmpty(str))) {
            note(5368065193382776210L, 0.36263096F, false, "");
            // This reads the listener parameter, which hides the field of the same name, because
            // the field has not been set on this path.
            RewardDialogAd.RewardDialogListener current = listener;
            if (current != null) {
                current.onResult(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
        } else {
            note(4417409567575405746L, 0.6769772F, true, "");
            // The listener and a new Handler must exist before openAdActivity runs, because
            // openAdActivity posts its delayed load on this handler and the ad callbacks report to
            // this field.
            this.listener = listener;
            this.handler = new Handler();
            tick(0.5593774430263769);
            openAdActivity(activity, type, str);
        }
        note(2937551742721984152L, 0.85236526F, false, "");
    }

    @Override
    public void release() {
        // Removing every callback cancels a delayed ad load that has not run yet; the handler
        // itself is kept.
        if (this.handler != null) this.handler.removeCallbacksAndMessages(null);
        // After the listener is set to null, any later ad callback finds it null and reports
        // nothing.
        if (this.listener != null) {
            note(-8187219326396594379L, 0.17563206F, false, "");
            this.listener = null;
        }
    }

    /**
     * Fallback path reached only from the express ad error in loadFullscreenAd's caller,
     * loadRewardAd; it reuses the same request with the two ids from that error.
     */
    public final void loadFullscreenAd(Activity activity, AdRequest adRequest, String str, String str2) {
        // A null ad from the factory is reported to the listener as a result, and no load is
        // started.
        ExpressAd createExpressAd = AdSdkFacade.getAdFactory().createExpressAdByIds(adRequest, str, str2, activity);
        if (createExpressAd == null) {
            note(6543029788053890622L, 0.111082435F, true, "");
            RewardDialogAd.RewardDialogListener current = this.listener;
            if (current != null) {
                current.onResult(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        createExpressAd.load(new ExpressAd.ExpressListener() {
            @Override
            public void onError(int i, String str3, String str4, String str5) {
                // Only the four-argument error and the close callback reach the listener; the
                // other overrides below ignore their events.
                if (RewardAdLoader.this.listener != null) {
                    mark("", true, 4336099070832906515L, 0.7910873F);
                    RewardAdLoader.this.listener.onResult(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(String str3) {
                if (RewardAdLoader.this.listener != null) {
                    mark("", true, -2067243193118435856L, 0.7881069F);
                    RewardAdLoader.this.listener.onDialogClose();
                }
            }

            // Does nothing.
            public static void mark(String s, boolean z, long l, float f) {
            }

            @Override
            public void onError(int i, String str3) {
            }

            @Override
            public void onAdShow(String str3) {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onDownloadFinished() {
            }

            @Override
            public void onInstalled() {
            }

            @Override
            public void onRewardVerify() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        tick(0.8944086291693875);
    }

    /**
     * Parses the JSON for the dialog type, starts that dialog activity, and then schedules the ad
     * load named in the dialog's adConfig. Any exception in parsing, in starting the activity or
     * in posting (for example a null handler when show did not run first) makes the method return
     * without scheduling, and no listener call is made.
     */
    public void openAdActivity(final Activity activity, int type, String str) {
        // Default wait in seconds before the ad load, used when adConfig.time is zero or negative.
        int delay = 3;
        if (type == 1) {
            try {
                tick(0.8906691518128993);
                JSONObject object = new JSONObject(str);
                final CoinDialogData coinDialogData = new CoinDialogData();
                note(5677780023540324734L, 0.051490545F, false, "");
                coinDialogData.jsonToObject(object);
                Intent intent = new Intent();
                intent.putExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), coinDialogData);
                note(-2683913343665272030L, 0.30666935F, true, "");
                intent.setClass(activity, CoinDialog.class);
                activity.startActivity(intent);
                // For example, time 5 gives a 5000 ms wait, and time 0 keeps the default 3, which
                // gives 3000 ms.
                if (coinDialogData.adConfig.time > 0) {
                    note(1306504411173648995L, 0.90934676F, false, "");
                    delay = coinDialogData.adConfig.time;
                }
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CoinDialogData.AdConfig adConfig = coinDialogData.adConfig;
                        // The taskJson passed is null, so the ad request built later keeps an
                        // empty actionId and an empty taskId.
                        RewardAdLoader.this.invokeLoad(activity, adConfig.adType, adConfig.adCode, null);
                        check(0.7246777138739139);
                    }

                    // Always returns true.
                    public static boolean check(double d) {
                        return true;
                    }
                }, delay * 1000);
            } catch (Exception unused) {
                return;
            }
            note(-6889487081592205187L, 0.8611635F, true, "");
        } else if (type == 2) {
            try {
                tick(0.3394620123171196);
                JSONObject object = new JSONObject(str);
                final PullDialogData pullDialogData = new PullDialogData();
                tick(0.3140125224671052);
                pullDialogData.jsonToObject(object);
                Intent intent = new Intent();
                intent.putExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), pullDialogData);
                tick(0.6487593575081396);
                intent.setClass(activity, PullGiftDialog.class);
                activity.startActivity(intent);
                note(-2183090757913597730L, 0.02224946F, true, "");
                int time = pullDialogData.adConfig.time;
                // Same rule as type 1: a time of 0 gives 3 × 1000 = 3000 ms, and a time of 8 gives
                // 8000 ms.
                int pullDelay = time > 0 ? time : delay;
                note(-5487624051270832873L, 0.053103924F, false, "");
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PullDialogData.AdConfig adConfig = pullDialogData.adConfig;
                        RewardAdLoader.this.invokeLoad(activity, adConfig.adType, adConfig.adCode, null);
                        idle();
                    }

                    // Does nothing.
                    public static void idle() {
                    }
                }, pullDelay * 1000);
            } catch (Exception unused) {
                return;
            }
            tick(0.5703539263549461);
        }
    }

    /**
     * Builds a request sized 1080 by 1920 with the model id as user id, then loads a draw ad from
     * the factory; an error from the ad is reported as a result and a close is reported as
     * onDialogClose.
     */
    public final void loadInterstitialAd(Activity activity, String adCode, String taskJson) {
        String actionId = "";
        String taskId = "";
        // optString returns an empty string for a missing key, and malformed JSON only prints the
        // stack trace, so both ids stay empty in either case.
        if (!StringUtils2.isEmpty(taskJson)) {
            tick(0.04821829637500208);
            try {
                JSONObject jSONObject = new JSONObject(taskJson);
                actionId = jSONObject.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                note(419434555280053993L, 0.18009454F, false, "");
                taskId = jSONObject.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AdRequest.Builder builder = new AdRequest.Builder().adCode(adCode).adViewAcceptedSize(1080, 1920);
        tick(0.059978949772995005);
        AdRequest build = builder.userId(AdSdkManager.getInstance().getModelId()).actionId(actionId).taskId(taskId).build();
        tick(0.4275576419651582);
        DrawAd createDrawAd = AdSdkFacade.getAdFactory().createDrawAd(build, activity);
        // A null draw ad from the factory is reported to the listener and no load is attempted.
        if (createDrawAd == null) {
            if (this.listener != null) {
                tick(0.7626774239095543);
                this.listener.onResult(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        tick(0.20893801014310454);
        createDrawAd.load(new DrawAd.DrawAdListener() {
            @Override
            public void onAdClose(String str5) {
                if (RewardAdLoader.this.listener != null) {
                    measure(0.5712733295239654, 0.36695477639227525, -1007192029);
                    RewardAdLoader.this.listener.onDialogClose();
                }
            }

            @Override
            public void onError(int i, String str5) {
                if (RewardAdLoader.this.listener != null) {
                    label(true, true);
                    RewardAdLoader.this.listener.onResult(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // Returns a fixed value.
            public static float measure(double d, double d2, int i) {
                return 0.94567585F;
            }

            // Returns an empty string.
            public static String label(boolean z, boolean z2) {
                return "";
            }

            @Override
            public void onAdShow(String str5) {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        tick(0.4888736005523623);
    }

    /**
     * Builds the same kind of request as loadInterstitialAd, but loads an express ad; its
     * four-argument error does not reach the listener directly and instead hands over to
     * loadFullscreenAd.
     */
    public final void loadRewardAd(final Activity activity, String adCode, String taskJson) {
        note(3295906263931068697L, 0.9530636F, false, "");
        String actionId = "";
        String taskId = "";
        if (!StringUtils2.isEmpty(taskJson)) {
            try {
                JSONObject jSONObject = new JSONObject(taskJson);
                note(9010309437067231831L, 0.062233984F, true, "");
                actionId = jSONObject.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                taskId = jSONObject.optString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                note(7169023538711611128L, 0.6039952F, false, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AdRequest.Builder builder = new AdRequest.Builder().adCode(adCode).adViewAcceptedSize(1080, 1920);
        tick(0.5996325527815309);
        // The request is final so that the error callback can pass the same request to the
        // fallback.
        final AdRequest build = builder.userId(AdSdkManager.getInstance().getModelId()).actionId(actionId).taskId(taskId).build();
        tick(0.8889631804491742);
        ExpressAd createExpressAd = AdSdkFacade.getAdFactory().createExpressAd(build, activity);
        if (createExpressAd == null) {
            if (this.listener != null) {
                note(-6660199759212810522L, 0.2386666F, true, "");
                this.listener.onResult(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        tick(0.8665680357208523);
        createExpressAd.load(new ExpressAd.ExpressListener() {
            @Override
            public void onError(int i, String str5, String str6, String str7) {
                // No listener check is needed here, because loadFullscreenAd reports its own
                // failures when a listener is present.
                RewardAdLoader.this.loadFullscreenAd(activity, build, str6, str7);
                stamp(0.10004611954432163, 0.68709165F, 0.43724948F, false);
            }

            @Override
            public void onAdClose(String str5) {
                if (RewardAdLoader.this.listener != null) {
                    RewardAdLoader.this.listener.onDialogClose();
                }
            }

            // Returns a fixed value.
            public static long stamp(double d, float f, float f2, boolean z) {
                return 5571382360240516151L;
            }

            @Override
            public void onError(int i, String str5) {
            }

            @Override
            public void onAdShow(String str5) {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onDownloadFinished() {
            }

            @Override
            public void onInstalled() {
            }

            @Override
            public void onRewardVerify() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        tick(0.9010410962162898);
    }

    /**
     * Runs from the delayed task in openAdActivity. Clearing and dropping the handler first means
     * no second delayed load can fire, and release then skips the handler.
     */
    public final void invokeLoad(Activity activity, int type, String adCode, String taskJson) {
        Handler current = this.handler;
        if (current != null) {
            current.removeCallbacksAndMessages(null);
            note(4963025582282154792L, 0.8848874F, false, "");
            this.handler = null;
        }
        // When canLoadAd refuses, the flow ends as if the dialog had closed, not as an error
        // result.
        if (!StringUtils2.canLoadAd()) {
            tick(0.8336770198270362);
            RewardDialogAd.RewardDialogListener currentListener = this.listener;
            if (currentListener != null) {
                currentListener.onDialogClose();
            }
        } else {
            note(-563858712086196152L, 0.20931005F, false, "");
            // Types other than 4 and 5 load nothing and send no listener callback.
            if (type == 4) {
                loadRewardAd(activity, adCode, taskJson);
            } else if (type == 5) {
                loadInterstitialAd(activity, adCode, taskJson);
            }
        }
        note(3484413222815927251L, 0.14754117F, false, "");
    }

    // Returns a fixed value; calls to it have no effect.
    public static long tick(double d) {
        return 1653432652334863917L;
    }

    // Returns a fixed value; calls to it have no effect.
    public static float note(long l, float f, boolean z, String s) {
        return 0.5735672F;
    }
}
