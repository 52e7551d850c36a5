/*
 * Service that loads ads and video ads from an AdRequest and shows full-screen video, reporting
 * through the matching listener.
 */
package app.service;

import app.ads3.AdRequest;
import app.ads.listener.AdListener;
import app.ads.listener.VideoAdListener;

public interface PushService extends Service2 {

    void loadAd(AdRequest adRequest, AdListener adListener);

    void loadVideoAd(AdRequest adRequest, VideoAdListener videoAdListener);

    void showFullscreenVideo(AdRequest adRequest, VideoAdListener videoAdListener);
}
