/*
 * While the error view is showing, swallows every touch on the WebView and, on finger lift, hides
 * the error view and reloads the page; otherwise touches pass through to the WebView.
 */
package account.cookie;

import android.view.MotionEvent;
import android.view.View;

public class WebTouchListener implements View.OnTouchListener {
    public final WebActivity webActivity;

    public WebTouchListener(WebActivity activity) {
        this.webActivity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (WebActivity.getErrorView(webActivity).getVisibility() == View.VISIBLE) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                WebActivity.getErrorView(webActivity).setVisibility(View.GONE);
                if (WebActivity.getWebView(webActivity) != null) {
                    WebActivity.getWebView(webActivity).reload();
                }
            }
            return true;
        }
        return false;
    }
}
