/*
 * Drives UpdateDialog against a local PortalServer that serves a release APK. Accepting an
 * optional update closes the dialog and starts ApkDownloadService with the APK URL in the "appurl"
 * extra. Running that service with mounted external storage writes the file under the downloads
 * folder and opens an install intent through the file provider. A required update hides the
 * decline button and keeps the dialog open after the user accepts. A fresh server is made before
 * each test and stopped after it.
 */
package app.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;

import ad.core.remote.model.UpdateInfo;
import app.client.main.download.ApkDownloadService;
import sdk.host.core.R;
import server.standin.PortalServer;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = new PortalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void acceptingTheUpdateDownloadsTheApkAndOpensItsInstaller() throws Exception {
        server.releaseVersion = "2.0";
        // A 20000-byte body whose last byte is 7 lets the final comparison catch a download that
        // is cut short or left unfilled at the end.
        server.releaseApk = new byte[20000];
        server.releaseApk[19999] = 7;
        UpdateInfo info = new UpdateInfo();
        info.content = "新版本";
        info.apk = server.url() + "/app-2.0.apk";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateDialog dialog = new UpdateDialog(activity, info);
        dialog.show();
        // An optional update shows the decline button.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.negativeButton).getVisibility());

        dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(dialog.isShowing());
        // The dialog only starts the service, so the test builds and runs the service itself from
        // the captured intent.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(ApkDownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(info.apk, download.getStringExtra("appurl"));

        // A phone with a memory card that has room for it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), 1000, 1000, 1000);
        // startCommand begins the download, and the install screen starts only once the download
        // has finished, so the test polls for it.
        Robolectric.buildService(ApkDownloadService.class, download).create().startCommand(0, 1);
        Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install URI comes from the app's file provider under this authority rather than a
        // raw file path.
        assertEquals("host.sdk.main.component.fileprovider", install.getData().getAuthority());
        // The download lands in a "daren" folder under the app's external downloads directory as
        // Program.apk and must match the served bytes exactly.
        File apk = new File(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "daren"), "Program.apk");
        assertArrayEquals(server.releaseApk, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aRequiredUpdateCannotBeDeclined() {
        UpdateInfo info = new UpdateInfo();
        // must = 1 marks the update as required.
        info.must = 1;
        info.apk = server.url() + "/app-2.0.apk";
        UpdateDialog dialog = new UpdateDialog(Robolectric.buildActivity(Activity.class).setup().get(), info);
        dialog.show();
        // With no decline button, the user cannot dismiss the update from the dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.negativeButton).getVisibility());
        dialog.findViewById(R.id.positiveButton).performClick();
        // It stays open while the download runs.
        assertEquals(true, dialog.isShowing());
    }
}
