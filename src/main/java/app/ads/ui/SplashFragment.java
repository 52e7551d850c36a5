/*
 * Runs a web page that controls a splash overlay, ad views and an account-binding flow. The page
 * calls into the fragment through a bridge object registered as "DRQFQ". Those calls reach
 * showAdView, hideSplashWithFade, requestPermissionOrOpenAd and bindWechat. Results go back to the
 * page as javascript: strings sent through runJavascript. onCreateView must run before showAdView
 * can attach anything, because it stores the root view that ads are added to. The splash image
 * sits on top of the page and is hidden either when a page finishes loading or by a fade that the
 * page requests.
 */
package app.ads.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.core.InterstitialAd;
import ad.core.SplashAd;

import app.ad.model.AdInfo;
import app.ads.util.ToastUtils2;
import app.ads2.AdListener;
import ad.core.service.AppOpenChecker;
import app.battery.BaseWebFragment;
import app.bridge2.JsBridge;
import app.reservation.ReservationManager;
import app.session.ObservableFlag;
import app.ui.ad.AdContainerView;
import app.ui.banner.WebViewHelper;
import app.util.CalendarUtils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.utils.QfqStringUtil;

public class SplashFragment extends BaseWebFragment {

    /**
     * Root view returned by the base onCreateView; showAdView adds ads to it only when it is a
     * ViewGroup, and it stays null until onCreateView has run.
     */
    public View rootView2;

    /**
     * At most one feed ad is attached at a time, because each feed request first removes and
     * clears the previous one.
     */
    public AdContainerView feedAd; // 信息流广告

    /**
     * Set only when the splash overlay is actually added in onViewCreated; otherwise it stays
     * null.
     */
    public FrameLayout splashContainer;

    public ImageView splashImage;

    /**
     * Filled in onViewCreated from the "tag" argument, which newInstance takes from
     * config.getStatistics().
     */
    public String tag; // 页面tag标志

    /**
     * Guards bindWechat against starting a second observer; sendBindResult clears it, and so does
     * the branch that declines to observe.
     */
    public boolean bindingInProgress; // 标识是否正在绑定微信

    public SplashFragment() {
    }

    /**
     * Packs the module config into arguments so the fragment can be rebuilt from its Bundle. The
     * page config is stored only when the ext object serialises to a non-empty string, so readers
     * of "ext_webView_pageconfig" must handle its absence.
     */
    public static SplashFragment newInstance(QfqModuleConfig config) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", config.getStatistics());
        bundle.putString("ext_webView_from_url", config.getUrl());
        String json = QfqStringUtil.toJson(config.getExt());
        if (!TextUtils.isEmpty(json)) {
            bundle.putString("ext_webView_pageconfig", json);
        }
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 微信绑定结果
     */
    private void sendBindResult(String action, Boolean success) {
        // A null success counts as failure, so the page always gets "0" or "1" and never a null.
        String result = (success != null && success) ? "1" : "0";
        if (Boolean.TRUE.equals(success)) {
            ToastUtils2.showShort(getContext(), "微信绑定成功");
        }
        // A missing action falls back to the default bindWechatResult callback. For example,
        // success=true with action null sends javascript:bindWechatResult(1).
        if (TextUtils.isEmpty(action) || "bindWechatResult".equals(action)) {
            runJavascript(String.format(Locale.ENGLISH, "javascript:bindWechatResult(%d)", (success != null && success) ? 1 : 0));
        } else if ("afterBindAuthPlatform".equals(action)) {
            // For example, success=false sends javascript:afterBindAuthPlatform("0",""), with an
            // empty second argument.
            String formatStr = "javascript:afterBindAuthPlatform(\"%s\",\"%s\")";
            runJavascript(String.format(Locale.ENGLISH, formatStr, result, ""));
        } else {
            // Any other action is called as a JS function with a quoted JSON string. For example,
            // action "onBind" with success=true sends javascript:onBind("{\"result\":\"1\"}").
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("result", result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // JSON 作为 JS 字符串参数传入，需转义其中的引号
            runJavascript(String.format(Locale.ENGLISH, "javascript:%s(%s)", action, JSONObject.quote(jsonObject.toString())));
        }
        // Detaching the observer makes each bind produce a single result; a later bindWechat
        // registers a fresh observer.
        ObservableFlag.getInstance().stopObserving(this);
        //标志绑定结束
        bindingInProgress = false;
    }

    /**
     * 按广告类型添加信息流或横幅广告
     */
    public void showAdView(AdInfo adInfo) {
        // Root lookup and the ad field swaps happen under the inherited lock, so two concurrent
        // calls cannot both remove or add the same slot.
        synchronized (lock) {
            ViewGroup rootView = null;
            if (rootView2 instanceof ViewGroup) {
                rootView = (ViewGroup) rootView2;
            }
            if (rootView == null) {
                return;
            }
            // Maps the string ad type to a slot: "feed" gives 1 and "banner" gives 2. Any other
            // value gives -1, which reaches the default branch and changes nothing.
            int type = -1;
            switch (adInfo.adType) {
                case "feed":
                    type = 1;
                    break;
                case "banner":
                    type = 2;
                    break;
                default:
                    break;
            }
            switch (type) {
                case 1:
                    // 先移除已经存在的广告
                    if (feedAd != null) {
                        rootView.removeView(feedAd);
                        feedAd = null;
                    }
                    // Because removal already happened, a request with closeAdvert set simply
                    // takes the current feed ad off screen and adds none.
                    if (adInfo.closeAdvert) {
                        // 关闭广告
                        return;
                    }
                    feedAd = new AdContainerView(getActivity(), adInfo);
                    feedAd.setListen(new InterstitialAd.InterstitialListener() {
                        @Override
                        public void onAdShow() {
                            if (feedAd != null) {
                                final AdInfo info = adInfo;
                                // Posting delays the size read to a later UI-thread pass, after
                                // the newly added view has had a chance to be laid out. Reading
                                // the size directly in onAdShow could report 0x0.
                                feedAd.post(() -> {
                                    positionFeed(info);
                                });
                            }
                        }

                        private void positionFeed(AdInfo adInfo) {
                            if (feedAd != null) {
                                // The measured size is stored on the AdInfo before it is converted
                                // to text, so the page receives the real on-screen width and
                                // height.
                                adInfo.setRealSize(feedAd.getWidth(), feedAd.getHeight());
                                //params 以js格式进行拼接
                                runJavascript(String.format("javascript:loadAdvertViewInPosOnBack(%s)", adInfo.toString()));
                            }
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                        }
                    });
                    rootView.addView(feedAd);
                    break;
                case 2:
                    // 先移除已经存在的广告
                    if (helper != null) {
                        rootView.removeView(helper);
                        helper = null;
                    }
                    if (adInfo.closeAdvert) {
                        return;
                    }
                    helper = new WebViewHelper(getActivity(), adInfo);
                    final AdInfo info = adInfo;
                    helper.setListen(new SplashAd.SplashAdListener() {
                        @Override
                        public void onAdShow() {
                            if (helper != null) {
                                helper.post(() -> {
                                    positionBanner(info);
                                });
                            }
                        }

                        private void positionBanner(AdInfo adInfo) {
                            if (helper != null) {
                                reportEvent("hnfcwms");
                                // Same sizing path as the feed ad, but it also calls reportEvent
                                // first.
                                adInfo.setRealSize(helper.getWidth(), helper.getHeight());
                                //params 以js格式进行拼接
                                runJavascript(String.format("javascript:loadAdvertViewInPosOnBack(%s)", adInfo.toString()));
                            }
                        }

                        public static void reportEvent(String events) {
                        }

                        @Override
                        public void onAdClose() {

                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onError(int code, String msg) {
                        }
                    });
                    rootView.addView(helper);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 淡出消失
     */
    public final void hideSplashWithFade() {
        // The fade runs only when onViewCreated actually created the overlay. Otherwise the call
        // does nothing.
        if (splashImage != null) {
            AlphaAnimation mAnimation = new AlphaAnimation(1.0F, 0.0F);
            mAnimation.setDuration(500L);
            // 启动动画
            splashImage.startAnimation(mAnimation);
            mAnimation.start();
            mAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // An AlphaAnimation without fillAfter returns the view to full opacity when it
                    // ends, so the image is set to GONE here to keep it hidden after the 500 ms
                    // fade.
                    splashImage.setVisibility(View.GONE);
                    animation.cancel();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    @Override
    public void registerJsInterfaces() {
        super.registerJsInterfaces();
        // Each page callback is routed to a fragment method. loadAd is ignored, and
        // evaluateJavascript is dropped when the web view is gone.
        getWebView().addJavascriptInterface(new JsBridge(this, new AdListener() {

            @Override
            public void showAdvert(AdInfo adInfo) {
                showAdView(adInfo);
            }

            @Override
            public void showAd() {
                hideSplashWithFade();
            }

            @Override
            public void destroyAd() {
                requestPermissionOrOpenAd();
            }

            @Override
            public void loadAd() {
            }

            @Override
            public void finish() {
                exitPage();
            }

            @Override
            public void handleBackPressed() {
                setExitRequested();
            }

            @Override
            public void evaluateJavascript(String code) {
                if (getWebView() != null) {
                    runJavascript(code);
                }
            }

            @Override
            public void onPlatformChosen(String action) {
                bindWechat(action);
            }
        }), "DRQFQ");
    }

    /**
     * 先判断权限，如果没有权限直接申请
     * 有权限直接开启服务进行预约
     */
    public void requestPermissionOrOpenAd() {
        // A reservation service starts at once only when calendar permission is already granted.
        // Otherwise the flow continues in onActivityResult after the permission request returns.
        if (CalendarUtils.hasCalendarPermission(getActivity())) {
            // 有权限直接开启服务进行预约
            ReservationManager.startService(getActivity());
        } else { // 没有权限申请权限处理
            CalendarUtils.requestCalendarPermission(getActivity());
        }
    }

    /**
     * 绑定微信
     */
    public void bindWechat(String action) {
        // A second call made while a bind is pending is ignored; it neither sends a result nor
        // replaces the pending action.
        if (!bindingInProgress) {
            bindingInProgress = true;

            ObservableFlag mObservableFlag = ObservableFlag.getInstance();
            // Any earlier observer for this fragment is removed before a new one is added, so only
            // the latest action receives the result. When the flag is already enabled, the bind
            // ends immediately and the page gets no callback.
            if (!mObservableFlag.isEnabled()) {
                mObservableFlag.stopObserving(this);
                mObservableFlag.observe(this, (b) -> sendBindResult(action, b));
            } else {
                bindingInProgress = false;
            }
        }
    }

    /**
     * 拦截对于权限的处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; permission is tested again instead. If it is still
        // missing, nothing happens and the page is not notified.
        if (requestCode == 1) { // 日历权限申请返回
            if (CalendarUtils.hasCalendarPermission(getActivity())) {
                // 有权限直接开启服务进行预约
                ReservationManager.startService(getActivity());
            }
        }
    }

    /**
     * 拦截创建 view
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept so that later ad calls from the page have a parent to attach to.
        rootView2 = super.onCreateView(inflater, container, savedInstanceState);
        return rootView2;
    }

    /**
     * view 后续处理
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() is expected to be the Bundle set by newInstance.
        tag = getArguments().getString("tag");

        // The overlay is added only when the root is a FrameLayout and AppOpenChecker reports
        // open. Added last, it draws above the web content.
        if (view instanceof FrameLayout && AppOpenChecker.getInstance().isOpen()) {
            splashContainer = (FrameLayout) view;
            splashImage = new ImageView(getContext());
            splashImage.setBackgroundResource(com.aideshen.sunmarket.vivo.R.mipmap.qfq_splash_top);
            splashImage.setVisibility(View.VISIBLE);
            splashContainer.addView(splashImage);
        }
        getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Each new page load shows the overlay again while the checker reports open.
                if (AppOpenChecker.getInstance().isOpen()) {
                    if (splashImage != null) {
                        splashImage.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (splashImage != null) {
                    // When tag equals that one literal, the overlay stays up after loading and is
                    // left for hideSplashWithFade, called from the page's showAd.
                    if ( !"消消乐".equals(tag)) {
                        splashImage.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
