/*
 * Routes video ad callbacks to a SplashBaseActivity. The response's success flag and message are
 * passed to onSplashActionDone, and show, bar-click and skip events go with this wrapper to the
 * VideoAdUtils helpers.
 */
package app.ad;

import app.ads.listener.VideoAdListener;
import app.ads.listener.VideoAdUtils;
import app.launch.base.SplashBaseActivity;

public final class VideoAdWrapper implements VideoAdListener
{
    public final SplashBaseActivity host;

    public VideoAdWrapper(SplashBaseActivity host)
    {
        this.host = host;
    }

    @Override
    public final void onResponse(boolean success, String msg)
    {
        host.onSplashActionDone(success, msg);
    }

    @Override
    public void onVideoShow(String tag)
    {
        VideoAdUtils.notifyVideoShow(this, tag);
    }

    @Override
    public void onAdVideoBarClick()
    {
        VideoAdUtils.notifyVideoBarClick(this);
    }

    @Override
    public void onVideoSkip()
    {
        VideoAdUtils.notifyVideoSkip(this);
    }
}
