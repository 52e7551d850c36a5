package plugin.ads.sdk.api.activity;

import android.app.Activity;

/**
 * The ad plug-in's own host screen, which the ad-web bridge tells apart from the app's web screens.
 */
public class AdHostActivity extends Activity {
}
