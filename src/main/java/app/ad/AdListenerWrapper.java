/*
 * Routes AdListener callbacks the same way as AdListenerAdapter, but to a SplashBaseActivity. The
 * response's success flag goes to onSplashDismissed, and show, click and error events pass with
 * this wrapper to the AdListenerUtils helpers.
 */
package app.ad;

import app.ads.listener.AdListener;
import app.ads.listener.AdListenerUtils;
import app.launch.base.SplashBaseActivity;

public final class AdListenerWrapper implements AdListener
{
    public final SplashBaseActivity host;

    public AdListenerWrapper(SplashBaseActivity host)
    {
        this.host = host;
    }

    @Override
    public final void onResponse(boolean success)
    {
        host.onSplashDismissed(success);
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
