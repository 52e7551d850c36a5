/*
 * Loads a single native ad through the ByteDance open ad SDK and places it into a caller-supplied
 * ViewGroup, either as a self-rendered feed ad (render type 0) or as a template express ad (render
 * type 1). show, and load which delegates to it, lazily creates the TTAdNative, builds the report
 * object, then picks loadFeedAd or loadExpressAd, both of which request one ad built by
 * buildAdSlot. The feed path inflates a layout per image mode, sizes the media area with
 * adjustViewRatio and registers clicks through registerAdView. The express path renders the SDK's
 * own view and inserts it, optionally after a delay read from the group's tag. SDK callbacks
 * report events through reportSimpleEvent and forward show, click and error to the
 * InterstitialListener.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import ad.crypto.ByteDecryptor;
import ad.core.InterstitialAd;
import ad.dispatch.DelayedRunner;
import app.adsdk.init.AdSdkManager;
import app.ads.config.DelayConfig;
import ads.loader.DisplayUtils;
import ads.loader.ImageLoader;
import app.client.main.R;
import ad.config.AdInfo;
import ad.config.AdReportBuilder;
import ad.config.AdRequest;

/**
 * 穿山甲信息流、模版信息流广告
 */
public class NativeAdLoader2 extends AdBase implements InterstitialAd {
    /**
     * Created on the first call to show and reused by later calls, so every load on this instance
     * goes through the same TTAdNative.
     */
    public TTAdNative adNative;

    // 模版广告
    public TTNativeExpressAd expressAd;

    // 信息流
    public TTFeedAd feedAd;

    /**
     * Runs the delayed insertion of a rendered express ad when the group carries a DelayConfig
     * tag.
     */
    public DelayedRunner scheduler = new DelayedRunner();

    /**
     * 初始化
     *
     * @param activity activity
     * @param adInfo   adInfo
     * @param request  request
     */
    public NativeAdLoader2(AdRequest request , AdInfo adInfo , Activity activity) {
        // Only stores the request, ad info and activity through AdBase; nothing is loaded until
        // load or show is called.
        super(request, adInfo, activity, false);
    }

    /**
     * Hooks SDK click and impression tracking onto an inflated feed ad layout and relays those
     * events to the listener. The view is cast to ViewGroup, so passing a plain View throws
     * ClassCastException.
     */
    public final void registerAdView(View view, TTNativeAd ad, InterstitialListener listener) {

        // The same single-element list is passed as both the clickable views and the creative
        // views, so a tap anywhere on the layout counts for both.
        final List<View> viewList = new ArrayList<>();
        viewList.add(view);
        ad.registerViewForInteraction((ViewGroup) view, viewList, viewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // A click is reported and forwarded only when the SDK supplies the ad; with a null
                // ad the callback does nothing.
                if (ad != null) {
                    reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                // Creative clicks are only reported; unlike onAdClicked they are not forwarded to
                // the listener.
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                // The impression is reported, then onAdShow reaches the listener, then reportError
                // runs with the channel and 0, in that order.
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                listener.onAdShow();
                reportError(getAdInfo().getChannel() , 0);
            }
        });

        // Download-type ads need an Activity to start the app download from, so one is attached
        // only for that interaction type.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setActivityForDownloadApp(getActivity());
        }
    }


    /**
     * Builds a request for exactly one ad with a 640x320 accepted image size and deep links
     * enabled; codeId is the ad slot id from AdInfo.
     */
    public final AdSlot buildAdSlot(AdRequest request, String codeId) {
        AdSlot.Builder builder = new AdSlot.Builder();
        builder.setCodeId(codeId)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setSupportDeepLink(true);

        // 模版广告
        if (getAdInfo().getRenderType() == 1) {
            int expressViewAcceptedSize = DisplayUtils.toPixels(getActivity() ,
                    request.getAdWidth());
            builder.setExpressViewAcceptedSize(expressViewAcceptedSize, 0);
        }

        return builder.build();
    }

    /**
     * Requests one template ad, wires dislike, interaction and download callbacks on the first
     * result, then calls render; the view reaches group only from onRenderSuccess.
     */
    public final void loadExpressAd(final ViewGroup group, InterstitialListener listener) {
        adNative.loadNativeExpressAd(this.buildAdSlot(this.adSlot, getAdInfo().getAdId()), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), message);
                // The listener always gets code 2000 here, not the SDK's code, while the SDK
                // message goes into the report.
                listener.onError(2000, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && ads.size() > 0) {
                    // Only the first ad is used; it is kept in expressAd so destroy can release it
                    // later.
                    expressAd = ads.get(0);
                    Context activity = group.getContext();
                    // The dislike dialog needs an Activity, so when group's context is some other
                    // Context no dislike callback is set.
                    if (activity instanceof Activity) {
                        expressAd.setDislikeCallback((Activity) activity, new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String value, boolean enforce) {
                                //用户选择不喜欢原因后，移除广告展示
                                group.removeAllViews();
                            }

                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                    // These callbacks fire after render is called below, which is why the
                    // listeners are set first.
                    expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                    ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                            listener.onAdClicked();
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                    ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                            listener.onError(2000, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onRenderSuccess(final View view, float width, float height) {
                            // The group's tag decides the timing: a DelayConfig means a delayed
                            // insert, no tag means an immediate one. Any other tag type makes this
                            // cast throw ClassCastException.
                            DelayConfig delayConfig = (DelayConfig) group.getTag();
                            // 倒计时
                            if (delayConfig != null) {
                                // delay is in seconds and converted to milliseconds, e.g. delay 3
                                // gives 3 * 1000L = 3000 ms before the view appears.
                                scheduler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The view changes below must run on the UI thread, so the
                                        // delayed task hands them over to the activity's UI thread
                                        // whichever thread the runner fires on.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Existing children are cleared first, so group ends
                                                // up holding only the rendered ad view.
                                                group.removeAllViews();
                                                group.addView(view);
                                                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                                                listener.onAdShow();
                                                reportError(getAdInfo().getChannel() , 0);
                                            }
                                        });
                                    }
                                }, delayConfig.delay * 1000L);
                            } else {
                                // 无倒计时
                                group.removeAllViews();
                                group.addView(view);
                                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                                listener.onAdShow();
                                reportError(getAdInfo().getChannel() , 0);
                            }
                        }
                    });

                    // The download listener is attached only to download-type ads; each of its
                    // three reported cases formats fileName and appName into the event text.
                    if (expressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        expressAd.setDownloadListener(new TTAppDownloadListener() {
                            @Override
                            public void onIdle() {
                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                        String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), fileName , appName));
                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                        String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), fileName, appName));
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                        String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), fileName, appName));
                            }
                        });
                    }
                    // Starts template rendering; the result arrives through onRenderSuccess or
                    // onRenderFail set above.
                    expressAd.render();

                } else {
                    // An empty or null result list is reported and turned into a 2000 error, so
                    // the listener always hears back from a load that returns.
                    reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                            ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                            ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    listener.onError(2000, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Requests one self-rendered feed ad and builds its layout by image mode; unlike the express
     * path, errors from the SDK keep their own code and message.
     */
    public final void loadFeedAd(final ViewGroup group, InterstitialListener listener) {
        adNative.loadFeedAd(this.buildAdSlot(this.adSlot, getAdInfo().getAdId()), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), message);
                listener.onError(code, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // An empty or null list ends the load with a reported 2000 error before any view
                // is built.
                if (ads == null || ads.size() <= 0) {
                    reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                            ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                            ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    listener.onError(2000, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }

                // Only the first ad is used and kept in feedAd.
                feedAd = ads.get(0);
                View view;
                TextView text;
                TextView desc;

                // Small and large image modes share the large-picture layout, group mode uses
                // three image slots and video mode hosts the SDK's player view. Any other mode
                // matches no case, so no view is added and the listener is not called.
                switch (feedAd.getImageMode()) {

                    case TTAdConstant.IMAGE_MODE_SMALL_IMG:
                    case TTAdConstant.IMAGE_MODE_LARGE_IMG:
                        // 大图
                        view = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_large_pic, null);
                        text = view.findViewById(R.id.tv_listitem_ad_title);
                        desc = view.findViewById(R.id.tv_listitem_ad_desc);
                        ImageView largePic = view.findViewById(R.id.iv_listitem_image);
                        ImageView logo = view.findViewById(R.id.adDefaultIcon);

                        // The picture is resized to the request width with a 1.78 width-to-height
                        // ratio before the layout is added to group.
                        applyAdRatio(NativeAdLoader2.this, largePic);

                        // The layout is added without clearing group first, so any views already
                        // in group stay.
                        group.addView(view);
                        text.setText(feedAd.getTitle());
                        desc.setText(feedAd.getDescription());
                        logo.setImageBitmap(feedAd.getAdLogo());

                        // Only the first image is shown, and only if it is non-null and valid;
                        // otherwise the ImageView keeps its layout default.
                        if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
                            TTImage image = feedAd.getImageList().get(0);
                            if (image != null && image.isValid()) {
                                ImageLoader.loadImage(getActivity() , largePic, image.getImageUrl());
                            }
                        }

                        // Registering the whole inflated layout makes the full ad item clickable
                        // and lets the SDK track its impression.
                        bindInteraction(NativeAdLoader2.this, view, feedAd, listener);
                        break;
                    case TTAdConstant.IMAGE_MODE_GROUP_IMG:
                        // 组图
                        view = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_group_pic, null);
                        group.addView(view);

                        text = view.findViewById(R.id.tv_listitem_ad_title);
                        desc = view.findViewById(R.id.tv_listitem_ad_desc);
                        ImageView iv1 = view.findViewById(R.id.iv_listitem_image1);
                        ImageView iv2 = view.findViewById(R.id.iv_listitem_image2);
                        ImageView iv3 = view.findViewById(R.id.iv_listitem_image3);
                        ImageView logo1 = view.findViewById(R.id.adDefaultIcon);
                        LinearLayout listGroup = view.findViewById(R.id.layout_image_group);

                        text.setText(feedAd.getTitle());
                        desc.setText(feedAd.getDescription());
                        logo1.setImageBitmap(feedAd.getAdLogo());

                        // With fewer than three images none are loaded; with three or more, each
                        // slot is filled only if its own image is non-null and valid.
                        if (feedAd.getImageList() != null && feedAd.getImageList().size() >= 3) {
                            TTImage img1 = feedAd.getImageList().get(0);
                            TTImage img2 = feedAd.getImageList().get(1);
                            TTImage img3 = feedAd.getImageList().get(2);

                            if (img1 != null && img1.isValid()) {
                                ImageLoader.loadImage(getActivity(), iv1, img1.getImageUrl());
                            }
                            if (img2 != null && img2.isValid()) {
                                ImageLoader.loadImage(getActivity(), iv2, img2.getImageUrl());
                            }
                            if (img3 != null && img3.isValid()) {
                                ImageLoader.loadImage(getActivity() , iv3, img3.getImageUrl());
                            }
                        }

                        // Here the ratio is applied to the row that holds all three images rather
                        // than to each image.
                        applyAdRatio(NativeAdLoader2.this, listGroup);

                        bindInteraction(NativeAdLoader2.this, view, feedAd, listener);
                        break;
                    case TTAdConstant.IMAGE_MODE_VIDEO:
                        // 视频
                        view = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_large_video, null);
                        TextView title = view.findViewById(R.id.tv_listitem_ad_title);
                        TextView descr = view.findViewById(R.id.tv_listitem_ad_desc);
                        ImageView img = view.findViewById(R.id.adDefaultIcon);
                        FrameLayout videoRoot = view.findViewById(R.id.iv_listitem_video);

                        applyAdRatio(NativeAdLoader2.this, videoRoot);

                        group.addView(view);
                        title.setText(feedAd.getTitle());
                        descr.setText(feedAd.getDescription());
                        img.setImageBitmap(feedAd.getAdLogo());

                        // Video playback events are only reported; none of them reach the
                        // InterstitialListener.
                        feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                            @Override
                            public void onVideoLoad(TTFeedAd ad) {
                                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                            }

                            @Override
                            public void onVideoError(int errorCode, int extraCode) {
                                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onVideoAdStartPlay(TTFeedAd ad) {
                                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");

                            }

                            @Override
                            public void onVideoAdPaused(TTFeedAd ad) {
                                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                            }

                            @Override
                            public void onVideoAdContinuePlay(TTFeedAd ad) {
                                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                            }

                            @Override
                            public void onProgressUpdate(long current, long duration) {
                            }

                            @Override
                            public void onVideoAdComplete(TTFeedAd ad) {
                                reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                        ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                            }
                        });

                        // A view that already has a parent cannot be added to another ViewGroup
                        // without Android throwing IllegalStateException, so the SDK's player view
                        // is added only when it is non-null and detached.
                        View videoView = feedAd.getAdView();
                        if (videoView != null && videoView.getParent() == null) {
                            videoRoot.removeAllViews();
                            videoRoot.addView(videoView);
                        }
                        // Runs whether or not the video view was attached, so the layout still
                        // gets clicks and impression tracking.
                        bindInteraction(NativeAdLoader2.this, view, feedAd, listener);
                        break;
                }
            }
        });
    }

    /**
     * Sets the width to the request's ad width and derives the height from a 1.78 ratio, e.g. a
     * width of 720 gives (int)(720 / 1.78) = 404. The view must already have LayoutParams, which
     * it does once inflated into a parent or added to group.
     */
    public final void adjustViewRatio(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = this.adSlot.getAdWidth();
        layoutParams.height = (int) (layoutParams.width / 1.78);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Releases only the express ad; feedAd and the scheduler are left as they are.
     */
    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /**
     * isFlag is ignored; loading and showing happen in one step through show.
     */
    @Override
    public void load(final ViewGroup group, @NonNull final InterstitialListener listener, boolean isFlag) {
        this.show(group, listener);
    }

    @Override
    public void show(final ViewGroup group, @NonNull final InterstitialListener listener) {
        // Without the SDK manager no ad can be requested, so the listener gets a 2000 error and
        // nothing else runs.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            listener.onError(2000, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (this.adNative == null) {
            this.adNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        }

        // A new report object is built on every call, so events from this load are recorded
        // against the current slot and AdInfo.
        this.report = AdReportBuilder.create(this.adSlot, 0, getAdInfo());

        // 信息流广告
        if (getAdInfo().getRenderType() == 0) {
            this.loadFeedAd(group, listener);
        }
        // 模版广告
        else if (getAdInfo().getRenderType() == 1) {
            this.loadExpressAd(group, listener);
        }
    }

    /**
     * Static forwarder to adjustViewRatio, called from the feed callback as NativeAdLoader2.this.
     */
    public static void applyAdRatio(NativeAdLoader2 loader, View view) {
        loader.adjustViewRatio(view);
    }

    /**
     * Static forwarder to registerAdView, used from the feed callback with the loader passed in
     * explicitly.
     */
    public static void bindInteraction(NativeAdLoader2 loader, View view, TTNativeAd ttFeedAd, InterstitialAd.InterstitialListener listener) {
        loader.registerAdView(view, ttFeedAd, listener);
    }
}
