package app.web.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.ads.popup.CustomWebView;
import app.bridge3.JsBridge;

/**
 * The web tab's broadcast receivers: one reloads the page, the other loads the page (or script
 * URL) that the broadcast carries as its data.
 */
public class ReceiverFactory {
    public final CustomWebView webView;
    public final JsBridge jsBridge;

    public ReceiverFactory(CustomWebView webView, JsBridge jsBridge) {
        this.webView = webView;
        this.jsBridge = jsBridge;
    }

    public class ReloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            webView.reload();
        }
    }

    public class PageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getDataString())) {
                webView.loadUrl(intent.getDataString());
            }
        }
    }
}
