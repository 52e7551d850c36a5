// Placeholder until issue 6 brings app/ad/popup/PopAdActivity: only the members built files use.
package app.ad.popup;

import android.app.Activity;

public class PopAdActivity extends Activity {
}
