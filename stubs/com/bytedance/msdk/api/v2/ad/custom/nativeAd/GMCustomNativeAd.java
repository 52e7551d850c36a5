package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GroMore's base of a custom network's native ad (no SDK here): it keeps the ad's
 * material, and the events the network reports, in order, for the mediation layer to read.
 */
public abstract class GMCustomNativeAd {
    public final List<String> events = new ArrayList<>();
    public GMNativeAdAppInfo appInfo;
    public String title, description, actionText, iconUrl, source, imageUrl;
    public List<String> imageList;
    public int imageWidth, imageHeight, adImageMode, interactionType;

    public void callNativeAdShow() {
        events.add("show");
    }

    public void callNativeAdClick() {
        events.add("click");
    }

    public void callNativeVideoStart() {
        events.add("videoStart");
    }

    public void callNativeVideoPause() {
        events.add("videoPause");
    }

    public void callNativeVideoResume() {
        events.add("videoResume");
    }

    public void callNativeVideoCompleted() {
        events.add("videoCompleted");
    }

    public void callNativeVideoError(GMCustomAdError error) {
        events.add("videoError " + error.code);
    }

    public void callNativeRenderSuccess(float width, float height) {
        events.add("renderSuccess");
    }

    public void callNativeRenderFail(View view, String message, int code) {
        events.add("renderFail " + code);
    }

    public void callNativeDislikeShow() {
        events.add("dislikeShow");
    }

    public void callNativeDislikeSelected(int position, String reason) {
        events.add("dislikeSelected " + position);
    }

    public void callNativeDislikeCancel() {
        events.add("dislikeCancel");
    }

    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    }

    public boolean hasDislike() {
        return false;
    }

    public View getExpressView() {
        return null;
    }

    public void onDestroy() {
    }

    public void render() {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           GMViewBinder binder) {
    }

    public void setNativeAdAppInfo(GMNativeAdAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setAdImageMode(int adImageMode) {
        this.adImageMode = adImageMode;
    }

    public int getAdImageMode() {
        return adImageMode;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }
}
