/*
 * Adapts video ad callbacks to an AdHostListener. The final response, with its success flag and
 * message, becomes onAdDone. Show (with its tag), bar-click and skip events are passed with this
 * adapter to VideoAdUtils helpers.
 */
package app.ad;

import app.launch.base.AdHostListener;

import app.ads.listener.VideoAdListener;
import app.ads.listener.VideoAdUtils;

public final class VideoAdListenerAdapter implements VideoAdListener
{
    public final AdHostListener listener;

    public VideoAdListenerAdapter(AdHostListener listener)
    {
        this.listener = listener;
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

    @Override
    public final void onResponse(boolean success, String msg)
    {
        listener.onAdDone(success, msg);
    }
}
