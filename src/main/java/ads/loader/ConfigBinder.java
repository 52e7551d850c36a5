package ads.loader;

import app.ad.model2.CallbackInfo;
import app.ads.util.PackageChecker;
import app.web.fragment.WebViewFragment;

/**
 * Answers a page's check of the app it sent the user to, once the user is back on the web tab:
 * its callback gets whether the app is installed.
 */
public class ConfigBinder {
    public static void bind(CallbackInfo callbackInfo, WebViewFragment fragment) {
        if (callbackInfo == null || fragment.getWebView() == null) {
            return;
        }
        boolean installed = PackageChecker.isPackageInstalled(fragment.getActivity3(), callbackInfo.pkgName);
        fragment.getWebView().evaluateJavascript("javascript:" + callbackInfo.callback + "(" + installed + ")", null);
    }
}
