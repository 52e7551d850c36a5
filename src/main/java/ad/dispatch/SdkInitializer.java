/*
 * init hands the application, config and splash listener to AdSdkManager, and initTbs passes two
 * settings to QbSdk before starting its X5 environment.
 */
package ad.dispatch;

import android.app.Application;

import com.tencent.smtt.sdk.QbSdk;

import ad.core.AdConfig2;
import ad.core.SplashListener;
import ad.crypto.ByteDecryptor;
import app.adsdk.init.AdSdkManager;

import java.util.HashMap;

public class SdkInitializer {
    public static void init(Application context, AdConfig2 adConfig, SplashListener splashListener) {
        AdSdkManager.getInstance().init(context,  adConfig, splashListener);
    }

    public static void initTbs(Application context) {
        HashMap<String, Object> map = new HashMap<>();
        // Both settings are passed to QbSdk.initTbsSettings before initX5Environment is called.
        map.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), true);
        map.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), true);
        QbSdk.initTbsSettings(map);

        // Both callbacks are empty, so the caller is not told how X5 initialization ends.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        QbSdk.initX5Environment(context, cb);
    }
}
