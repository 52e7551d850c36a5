package base;

import android.app.Activity;

import java.util.HashMap;

/**
 * The screen of j_type 1000; this tree gives it no content.
 */
public class FakeLoginActivity extends BaseWebDelegate {
    public FakeLoginActivity(Activity activity, HashMap params) {
        super(activity, params);
    }
}
