/*
 * Bridge callback contract for ads, adding load, show and destroy commands to the inherited ad,
 * platform, finish and back-press callbacks.
 */
package app.ads2;

import app.ad.model.AdInfo;
import web.bridge.callback.BridgeCallback;

public interface AdListener extends BridgeCallback {
    @Override
    void showAdvert(AdInfo adInfo);
    void loadAd();
    void destroyAd();
    void showAd();
    @Override
    void onPlatformChosen(String params);
    @Override
    void finish();

    @Override
    void handleBackPressed();

}
