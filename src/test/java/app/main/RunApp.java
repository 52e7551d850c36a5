package app.main;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program under Robolectric, its host here: the Application that the manifest names and
 * its content providers, then the manifest's launcher Activity, which runs the splash (privacy agreed, sign-in and the
 * splash ad against the stand-in servers), then shows the tab pager, or the game container with
 * -Dprogram.open=true; prints what the screen shows and saves it as a PNG.
 *   mvn -q test -Dtest=RunApp      ->  target/screens/main.png
 * Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        StartFlow flow = new StartFlow(Boolean.getBoolean("program.open"));
        Application app = flow.app;
        System.out.println("application: " + app.getClass().getName());
        flow.providers.forEach(provider -> System.out.println("provider created: " + provider.getClass().getName()));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(type, launcher).setup().visible().get();
        ShadowLooper.idleMainLooper();
        System.out.println("launcher activity: " + main.getClass().getName());
        Activity splash = flow.runSplash();
        System.out.println("splash: " + splash.getClass().getName() + (splash.isFinishing() ? " (finished)" : ""));
        Activity shown = main;
        for (Intent next; (next = flow.nextStarted()) != null; ) {
            System.out.println("then started: " + next.getComponent().getClassName());
            if (next.getComponent().getClassName().equals("app.splash.HomeActivity")) {
                shown = flow.start(next);
            }
        }
        StartFlow.idle(4);
        System.out.println("activity: " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
        View root = shown.getWindow().getDecorView();
        dump(root, "");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/main.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath() + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
        flow.stop();
        assertNotNull(shown);
    }

    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
