/*
 * Of the setters only setAdImageMode keeps its value, so getAdImageMode returns the last mode set,
 * or 0 before any is set.
 */
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.List;

/**
 * Stand-in for GroMore's base of a custom network's native ad (no SDK here). The ad hands its
 * material and events to the mediation layer, which does not run here, so they go nowhere; only
 * the image mode is kept, as the ad reads it back.
 */
public abstract class GMCustomNativeAd {
    private int adImageMode;

    public void callNativeAdShow() {
    }

    public void callNativeAdClick() {
    }

    public void callNativeVideoStart() {
    }

    public void callNativeVideoPause() {
    }

    public void callNativeVideoResume() {
    }

    public void callNativeVideoCompleted() {
    }

    public void callNativeVideoError(GMCustomAdError error) {
    }

    public void callNativeRenderSuccess(float width, float height) {
    }

    public void callNativeRenderFail(View view, String message, int code) {
    }

    public void callNativeDislikeShow() {
    }

    public void callNativeDislikeSelected(int position, String reason) {
    }

    public void callNativeDislikeCancel() {
    }

    /**
     * Always answers ready, whether or not the ad has loaded or been destroyed.
     */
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
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setActionText(String actionText) {
    }

    public void setIconUrl(String iconUrl) {
    }

    public void setSource(String source) {
    }

    public void setImageWidth(int imageWidth) {
    }

    public void setImageHeight(int imageHeight) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setImageList(List<String> imageList) {
    }

    public void setAdImageMode(int adImageMode) {
        this.adImageMode = adImageMode;
    }

    public int getAdImageMode() {
        return adImageMode;
    }

    public void setInteractionType(int interactionType) {
    }
}
