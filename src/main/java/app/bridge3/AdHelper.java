package app.bridge3;

import app.ads.RewardAdCallback;
import app.ads.callback.AdHost;
import app.web.fragment.WebViewFragment;
import client.module.ad.dispatch.AdDispatcher;

/**
 * The web tab's ad helper: plays the video ad that a reward dialog of the page asks for and tells
 * the page's screen when it rewarded.
 */
public class AdHelper {
    public final WebViewFragment fragment;
    public AdHost host;

    public AdHelper(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public void attach(AdHost host) {
        this.host = host;
    }

    /** adType 5 plays a full-screen video, any other a rewarded video. */
    public void showVideoAdWithType(int adType, String adCode, Object extra) {
        if (fragment.getActivity3() == null) {
            return;
        }
        AdDispatcher.loadAdByType(fragment.getActivity3(), adType, adCode, new RewardAdCallback() {
            @Override
            public void onResponse(boolean success, String message) {
                if (success) {
                    fragment.onReward();
                }
            }

            @Override
            public void onVideoSkip() {
            }
        });
    }
}
