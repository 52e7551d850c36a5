package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

/** Stand-in for a Baidu native ad (no SDK here): its material and click registration. */
public interface NativeResponse {
    /**
     * MaterialType here holds only VIDEO, unlike the Baidu SDK's enum, which also lists NORMAL and
     * HTML.
     */
    enum MaterialType { VIDEO }

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    String getBrandName();

    String getPublisher();

    long getAppSize();

    String getAppPermissionLink();

    String getAppPrivacyLink();

    String getAppVersion();

    String getTitle();

    String getDesc();

    String getIconUrl();

    int getMainPicWidth();

    int getMainPicHeight();

    String getImageUrl();

    List<String> getMultiPicUrls();

    MaterialType getMaterialType();

    int getAdActionType();

    String getActButtonString();

    int getDownloadStatus();

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);
}
