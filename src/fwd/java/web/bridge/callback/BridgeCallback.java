// Placeholder until issue 3 brings web/bridge/callback/BridgeCallback: only the members built files use.
package web.bridge.callback;

import app.ad.model.AdInfo;

public interface BridgeCallback {
    void evaluateJavascript(String command);

    void showAdvert(AdInfo adInfo);

    void onPlatformChosen(String params);

    void finish();

    void handleBackPressed();
}
