// Placeholder until issue 8 brings app/reward/main/activity: only the type app.user.FeedCheckinManager starts.
package app.reward.main.activity;

import android.app.Activity;

public class NewcomerRewardActivity extends Activity {
}
