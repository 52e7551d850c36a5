// Placeholder until issue 8 brings app/reward/main/activity: only the members app.user.FeedCheckinManager uses.
package app.reward.main.activity;

import android.app.Activity;

public class CheckInActivity extends Activity {
    public static void reportCheckInFeed(Activity activity) {
    }
}
