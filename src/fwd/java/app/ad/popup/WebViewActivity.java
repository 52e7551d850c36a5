// Placeholder until issue 6 brings app/ad/popup/WebViewActivity: only the type that built files start.
package app.ad.popup;

import android.app.Activity;

public class WebViewActivity extends Activity {
}
