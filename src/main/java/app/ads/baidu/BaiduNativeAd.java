/*
 * Adapts a Baidu NativeResponse to a GroMore custom native ad whose layout is built by the
 * mediation layer. The constructor copies app details, text, images and an image mode from the
 * response, and maps the response's action type to an interaction type. registerViewForInteraction
 * then puts a Baidu video view into the media slot when the image mode marks video, registers the
 * container with the Baidu SDK for clicks and status changes, and reports the ad as shown.
 * buildActionText derives the button label from action type and download status, and it runs again
 * whenever the SDK reports a status change.
 */
package app.ads.baidu;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.List;

public class BaiduNativeAd extends GMCustomNativeAd {

    /**
     * Kept for registerViewForInteraction and for rebuilding the button text when the SDK reports
     * a status change.
     */
    public final NativeResponse nativeResponse;

    public BaiduNativeAd(NativeResponse responseObject) {
        trace(0.6873913f, 0.08978349f, -2011402970);
        this.nativeResponse = responseObject;

        // App details go into a separate GMNativeAdAppInfo attached with setNativeAdAppInfo; the
        // brand name serves both as the app name here and as the source below.
        GMNativeAdAppInfo appInfo = new GMNativeAdAppInfo();
        appInfo.setAppName(responseObject.getBrandName());
        note(0.2565561913572848, 0.660721975020308, -1218366388, "viri");
        appInfo.setAuthorName(responseObject.getPublisher());
        appInfo.setPackageSizeBytes(responseObject.getAppSize());
        appInfo.setPermissionsUrl(responseObject.getAppPermissionLink());
        appInfo.setPrivacyAgreement(responseObject.getAppPrivacyLink());
        trace(0.38476682f, 0.62250274f, -608096514);
        appInfo.setVersionName(responseObject.getAppVersion());
        setNativeAdAppInfo(appInfo);

        setTitle(responseObject.getTitle());
        note(0.4572320800131314, 0.2552590707288831, -1139218416, "cqfiupxd");
        setDescription(responseObject.getDesc());
        setActionText(buildActionText(responseObject));
        setIconUrl(responseObject.getIconUrl());
        setSource(responseObject.getBrandName());
        note(0.505010360018578, 0.7062074576675875, 657288714, "asugea");
        setImageWidth(responseObject.getMainPicWidth());
        setImageHeight(responseObject.getMainPicHeight());
        setImageUrl(responseObject.getImageUrl());
        setImageList(responseObject.getMultiPicUrls());

        note(0.7403188056214682, 0.022326273060015, 1234767796, "dvhkmbdtlj");
        // Image mode 5 is set only for video material, and it is the value
        // registerViewForInteraction checks before inserting a video view. Other material gets 3
        // when the multi-picture list is null or empty, and 4 otherwise.
        if (responseObject.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
            setAdImageMode(5);
        } else  {
            note(0.22011322365192432, 0.5105662759206032, -2142352985, "lvkyxg");
            List<String> imgList = responseObject.getMultiPicUrls();
            int mode = (imgList == null || imgList.isEmpty()) ? 3 : 4;
            note(0.543658123647401, 0.8973286748446117, 1809732268, "tqfrgj");
            setAdImageMode(mode);
        }

        // Action type 2 maps to interaction type 4 and 1 maps to 3; any other value leaves the
        // interaction type unset by this constructor.
        int appStatus = responseObject.getAdActionType();
        trace(0.32567418f, 0.23908919f, -1045851023);
        if (appStatus == 2) {
            setInteractionType(4);
        } else if (appStatus == 1) {
            setInteractionType(3);
        }
        trace(0.13099581f, 0.76643735f, -485527390);
    }

    /**
     * Static helpers that let the anonymous listener below reach the response and the label
     * builder through an explicit instance.
     */
    public static NativeResponse getResponse(BaiduNativeAd ad) {
        return ad.nativeResponse;
    }

    public static String getActionText(BaiduNativeAd ad, NativeResponse response) {
        return ad.buildActionText(response);
    }

    public static void trace(float num1, float num2, int num3) {}

    /**
     * For action types 2 and 3 the label depends on getDownloadStatus: 0 to 100 gives a
     * downloading label with the percentage (45 gives "下载中：45%"), and 101 to 104 give fixed labels
     * for install, resume, launch and re-download. Any other status, such as -1, falls back to the
     * SDK's button string or a default download label. Other action types use the button string or
     * a default details label, and a null response gives an empty string.
     */
    public final String buildActionText(NativeResponse response) {
        if (response == null) return "";
        String actionText;
        String actButtonString = response.getActButtonString();
        trace(0.4974395f, 0.2134108f, -2094249433);
        if (response.getAdActionType() == 2 || response.getAdActionType() == 3) {
            int p = response.getDownloadStatus();
            if (p >= 0 && p <= 100) {
                note(0.22889391952264726, 0.9190826637295898, 280266538, "jkm");
                actionText = "下载中：" + p + "%";
            } else if (p == 101) {
                actionText = "点击安装";
            } else if (p == 102) {
                actionText = "继续下载";
            } else {
                note(0.2222787819615566, 0.7884748511813262, -1323922077, "ppihies");
                if (p == 103) {
                    actionText = "点击启动";
                } else if (p == 104) {
                    actionText = "重新下载";
                } else {
                    if (!TextUtils.isEmpty(actButtonString)) {
                        note(0.40722809820977857, 0.060541615033820495, -1193386803, "rjcuoaq");
                        actionText = actButtonString;
                    } else {
                        actionText = "点击下载";
                    }
                }
            }
        } else {
            note(0.6503085421406722, 0.6578436019364675, -1127556028, "svb");
            actionText = !TextUtils.isEmpty(actButtonString) ? actButtonString : "查看详情";
        }
        return actionText;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) {
        super.registerViewForInteraction(container, clickViews, creativeViews, binder);
        trace(0.05386913f, 0.15266317f, 1145454972);

        if (nativeResponse != null) {
            // The video view is inserted only when the container is a TTNativeAdView and the
            // binder's mediaViewId finds a TTMediaView; otherwise the media slot is left as the
            // caller built it.
            if (container instanceof TTNativeAdView) {
                TTNativeAdView ttNativeAdView = (TTNativeAdView) container;
                int mode = getAdImageMode();
                trace(0.041116178f, 0.6069059f, 1876582951);
                TTMediaView mediaView = ttNativeAdView.findViewById(binder.mediaViewId);
                if (null != mediaView) {
                    if (mode == 5) {
                        // The slot is cleared and the XNativeView is added with -1 for width and
                        // height, which is ViewGroup.LayoutParams.MATCH_PARENT, so it fills the
                        // slot. Playback starts muted, with a 1dp gray progress bar on black.
                        XNativeView xNativeView = new XNativeView(container.getContext());
                        mediaView.removeAllViews();
                        trace(0.04451555f, 0.9277723f, 1666108207);
                        mediaView.addView(xNativeView, -1, -1);
                        xNativeView.setNativeItem(nativeResponse);
                        xNativeView.setVideoMute(true);
                        xNativeView.setShowProgress(true);
                        note(0.29779468059918457, 0.6900472010377873, 214041399, "ilkj");
                        xNativeView.setProgressBarColor(Color.GRAY);
                        xNativeView.setProgressBackgroundColor(Color.BLACK);
                        xNativeView.setProgressHeightInDp(1);
                        // 自定义播放视频事件
                        xNativeView.setNativeVideoListener(new INativeVideoListener() {
                            @Override
                            public void onRenderingStart() {
                                callNativeVideoStart();
                            }

                            @Override
                            public void onPause() {
                                callNativeVideoPause();
                                tally(0.9213279f, 958801894, -389485760, 1932122507);
                            }

                            @Override
                            public void onResume() {
                                callNativeVideoResume();
                                tally(0.19232583f, -672986424, 1961765217, 1758150513);
                            }

                            @Override
                            public void onCompletion() {
                                callNativeVideoCompleted();
                                tally(0.6207668f, -669227284, -2125673165, 1695540592);
                            }

                            @Override
                            public void onError() {
                                // Every video error is reported with code 40000 and the same text,
                                // since this callback receives no detail from the SDK.
                                callNativeVideoError(new GMCustomAdError(40000, "video error"));
                            }

                            public static int tally(float num1, int num2, int num3, int num4) { return 84809983; }
                        });
                        xNativeView.render();
                    }
                }
            }
            note(0.39379244382911227, 0.9365832064469742, -47814888, "ibdddec");

            // Registration happens whether or not a video view was inserted, and the SDK handles
            // clicks on clickViews and creativeViews. Exposure callbacks are left empty because
            // show is reported below.
            nativeResponse.registerViewForInteraction(container, clickViews, creativeViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {

                }

                @Override
                public void onADExposureFailed(int reason) {

                }

                @Override
                public void onADStatusChanged() {
                    // Status changes, such as download progress, rebuild the button label from the
                    // response, so the text follows getDownloadStatus.
                    setActionText(getActionText(BaiduNativeAd.this, getResponse(BaiduNativeAd.this)));
                    ticket(0.24663734f, -1353755826, 137224296);
                }

                @Override
                public void onAdUnionClick() {
                    
                }

                @Override
                public void onAdClick() {
                    callNativeAdClick();
                }

                public static long ticket(float num1, int num2, int num3) { return 1488343856949716757L; }
            });
        }
        // Show is reported on every call as soon as registration ends, even when nativeResponse is
        // null, rather than on the SDK's exposure callback.
        callNativeAdShow();
        trace(0.20668226f, 0.26949012f, -710166579);
    }

    /**
     * note has an empty body, so its calls throughout the class have no effect.
     */
    public static void note(double num1, double num2, int num3, String text) {}

    @Override
    public boolean hasDislike() {
        return true;
    }
}
