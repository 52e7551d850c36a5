/*
 * Hosts one union screen per launch. It reads the launching intent's data link, parses it with
 * BaseAdapter and lets FakeFactory pick the screen for it. Lifecycle calls, the back key and
 * permission results are then forwarded to that screen. The screen field stays null when no screen
 * was made, and every forwarding method checks for that.
 */
package base;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

/**
 * The host of the openjump links (appsdk://sdk.example/openjump and
 * exampleunion://union.example/openjump): FakeFactory picks the screen for the link's j_type, and
 * this Activity runs it. A link that names no screen closes at once.
 */
public class JumpActivity extends Activity {
    private BaseWebDelegate screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri link = getIntent().getData();
        // A missing data link never reaches FakeFactory. Either a missing link or a link with no
        // screen leaves screen null, so the Activity finishes and the screen's onCreate is
        // skipped.
        screen = link == null ? null : FakeFactory.createFake(this, new BaseAdapter(link));
        if (screen == null) {
            finish();
            return;
        }
        screen.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (screen != null) {
            screen.onResume();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (screen != null) {
            screen.onRestart();
        }
    }

    @Override
    protected void onDestroy() {
        // The screen gets onDestroy before the Activity's own teardown runs.
        if (screen != null) {
            screen.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back handling, which closes the Activity, runs when there is no screen or
        // when the screen does not take the key.
        if (screen == null || !screen.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (screen != null) {
            screen.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
