/*
 * Bridges AdListener callbacks to an AdHostListener. The final response is forwarded as
 * onDismissed with its success flag. Show, click and error events are handed to AdListenerUtils
 * helpers, with this adapter as the source.
 */
package app.ad;

import app.ads.listener.AdListener;
import app.ads.listener.AdListenerUtils;
import app.launch.base.AdHostListener;

public final class AdListenerAdapter implements AdListener
{
    public final AdHostListener listener;

    public AdListenerAdapter(AdHostListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onResponse(boolean success)
    {
        listener.onDismissed(success);
    }

    @Override
    public void onAdShow()
    {
        AdListenerUtils.notifyAdShow(this);
    }

    @Override
    public void onAdClicked()
    {
        AdListenerUtils.notifyAdClick(this);
    }

    @Override
    public void onError(int code, String message)
    {
        AdListenerUtils.notifyAdError(this, code, message);
    }
}
