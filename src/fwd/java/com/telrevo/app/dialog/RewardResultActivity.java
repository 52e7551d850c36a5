// Placeholder until issue 8 brings com/telrevo/app/dialog/RewardResultActivity: only the member
// ad.core.util.ConfigProvider uses.
package com.telrevo.app.dialog;

import android.app.Activity;

import app.ads.RewardAdInfo;
import app.ads.StringCallback;

public class RewardResultActivity extends Activity {
    public static void startWithFrom(Activity context, RewardAdInfo adInfo, String from, StringCallback callback) {
    }
}
