package app.ads.ui2;

import android.app.Activity;

/**
 * What the ad-web bridge and its helpers tell the screen that hosts the page.
 */
public interface AdUiCallback {
    Activity getActivity3();

    void onReward();

    void onClose();

    void onAction(String type, String text);

    void onTitle(String title);

    void onShow();

    void showMessage(String message, int distance);
}
