/*
 * Groups two callback interfaces: video ads, which report load result, show, skip and bar click,
 * and interaction ads, which report result and show.
 */
package vch.qqf.common.ad.listen;

/**
 * Callbacks of the AdConfig-based ad calls of QfqAdLoader.
 */
public interface IAdCallback {

    interface IVideoCallback {
        void onResponse(boolean success, String adCodeId);

        void onVideoShow(String adCodeId);

        void onVideoSkip();

        void onAdVideoBarClick();
    }

    interface IInteractionAdCallback {
        void onResponse(boolean success);

        void onAdShow();
    }
}
