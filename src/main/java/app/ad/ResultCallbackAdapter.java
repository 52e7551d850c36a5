/*
 * Turns a ResultListener outcome into a call on SplashBaseActivity. onResult pairs the result with
 * the flag fixed at construction and calls notifyMainReady, and failures go to CallbackDispatcher
 * together with this adapter.
 */
package app.ad;

import app.callback2.CallbackDispatcher;
import app.callback2.ResultListener;
import app.launch.base.SplashBaseActivity;

public final class ResultCallbackAdapter implements ResultListener
{
    public final SplashBaseActivity host;
    /**
     * Fixed per instance; for example, an adapter built with true that receives result false calls
     * notifyMainReady(true, false).
     */
    public final boolean flag;

    public ResultCallbackAdapter(SplashBaseActivity host, boolean flag)
    {
        this.host = host;
        this.flag = flag;
    }

    @Override
    public final void onResult(boolean result)
    {
        host.notifyMainReady(flag, result);
    }

    @Override
    public void onFailure(String message)
    {
        CallbackDispatcher.dispatchResult(this, message);
    }
}
