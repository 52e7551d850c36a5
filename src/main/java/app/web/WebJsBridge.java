/*
 * Exposes methods to page JavaScript that open web pages, switch tabs on the main screen and
 * reload the current page. Every action goes through runOnActivity, which moves it from the
 * bridge's calling thread to the UI thread and drops it when the activity is gone or finishing.
 * The activity and the optional fragment are held through weak references, so the bridge does not
 * keep them alive.
 */
package app.web;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.bootstrap.BaseMainActivity;
import app.ads.util.ActivityUtil;

import com.client.main.web.WebActivity;

import ad.core.util.ConfigProvider;
import app.web.fragment.WebViewFragment;

import java.lang.ref.WeakReference;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.utils.QfqStringUtil;

public class WebJsBridge {

    /**
     * Either reference may read null later, once its screen has been collected.
     */
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    public WebJsBridge(Activity activity) {
        this(activity, null);
    }

    public WebJsBridge(Activity activity, Fragment fragment) {
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Run on the UI thread, and only with an activity that was still present and not finishing at
     * that moment.
     */
    public interface ActivityAction {
        void onActivityReady(@NonNull Activity activity);
    }

    /**
     * 此方法由JS回调并由DRQFQ.在JS中调用
     */
    @JavascriptInterface
    public void openInnerWeb(String url, String fromLocation) {
        openWebActivity(url, fromLocation, WebActivity.class);
    }

    @JavascriptInterface
    public void openWebModuleWithType(int moduleType, String url, String fromLocation) {
        // Type 0 opens the app's own WebActivity; any other type is handed to
        // ConfigProvider.openWebModule along with the activity.
        if (moduleType == 0) {
            openWebActivity(url, fromLocation, WebActivity.class);
        } else {
            runOnActivity(activity -> ConfigProvider.openWebModule(moduleType, url, fromLocation, activity));
        }
    }

    @JavascriptInterface
    public void switchTab(String module) {
        runOnActivity(activity -> {
            // Tab switching applies only when the host is a BaseMainActivity; otherwise the call
            // is silently ignored.
            if (activity instanceof BaseMainActivity) {
                ((BaseMainActivity) activity).openSpecialPage(module);
            }
        });
    }

    @JavascriptInterface
    public void reloadPage() {
        runOnActivity(this::reload);
    }

    /**
     * Reloads only when the main activity's current page has a non-empty url and ext JSON and the
     * bridge was built with a WebViewFragment.
     */
    private void reload(Activity activity) {
        boolean reloadSuccess = false;
        if (activity instanceof BaseMainActivity) {
            QfqModuleConfig currentConfig = ((BaseMainActivity) activity).getCurrentPage().getConfig();
            if (currentConfig != null) {
                String url = currentConfig.getUrl();
                String ext = QfqStringUtil.toJson(currentConfig.getExt());
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(ext)) {
                    Fragment fragment = fragmentRef.get();
                    if (fragment instanceof WebViewFragment) {
                        ((WebViewFragment) fragment).loadUrlWithConfig(url, ext);
                        reloadSuccess = true;
                    }
                }
            }
        }

        // Any failed condition above ends here, with a toast telling the user the page data is
        // lost and cannot be reloaded.
        if (!reloadSuccess) {
            Toast.makeText(
                    activity.getApplicationContext(),
                    "数据已丢失，无法重新加载",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    public void runOnActivity(ActivityAction action) {
        Activity activity = activityRef.get();
        // If the activity has been collected, the action is dropped without any callback.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // Finishing is checked inside the posted runnable because the activity may start
            // finishing between posting and running.
            if (action != null && !activity.isFinishing()) {
                action.onActivityReady(activity);
            }
        });
    }

    public void openWebActivity(String url, String fromLocation, Class<?> webActivity) {
        runOnActivity(activity -> {
            Intent intent = new Intent(activity, webActivity);
            intent.putExtra("ext_webView_from_url", url);
            // The page config extra is added only for a non-empty fromLocation, so WebActivity
            // sees it absent rather than empty.
            if (!TextUtils.isEmpty(fromLocation)) {
                intent.putExtra("ext_webView_pageconfig", fromLocation);
            }

            //标记是从web启动的WebActivity
            intent.putExtra("fromweb", true);
            ActivityUtil.startActivity(activity, intent);
        });
    }
}
