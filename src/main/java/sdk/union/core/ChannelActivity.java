package sdk.union.core;

import android.app.Activity;

import java.util.HashMap;

import base.BaseWebDelegate;

/**
 * The screen of j_type 26; this tree gives it no content.
 */
public class ChannelActivity extends BaseWebDelegate {
    public ChannelActivity(Activity activity, HashMap params) {
        super(activity, params);
    }
}
