/*
 * Shows a full-screen web page whose URL comes from the launching intent, and keeps it in front of
 * the app until the close icon is used. While it is alive it listens for every activity the
 * application creates, and starts a fresh copy of itself over any activity other than itself or
 * AdActivity. The callback registration made in onCreate is undone in onDestroy. Closing either
 * finishes the page or, when the intent's restart flag is set, relaunches the app through
 * restartApp and ends its processes. The loaded URL and restart flag are also logged as an event.
 */
package app.ad.popup;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.WebView;

import ad.crypto.ByteDecryptor;
import ad.core.util.EventLogger;

import java.util.List;

import app.ad.host.R;
import app.ad.popup.base.OrientationActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementActivity extends OrientationActivity
    implements Application.ActivityLifecycleCallbacks {

  /**
   * Read from the intent in onCreate, false when the extra is absent; decides whether the close
   * icon finishes the page or restarts the app.
   */
  public boolean restart;

  public static String tag(int c, boolean y) {
    return "";
  }

  public static boolean getRestart(AnnouncementActivity a) {
    return a.restart;
  }

  public static void restartOnClick(AnnouncementActivity a) {
    a.restartApp();
  }

  @Override
  public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    // The copy started below is itself an AnnouncementActivity, so its own creation takes the else
    // branch; without this class check each new copy would start another one.
    if (!AnnouncementActivity.class.getName().equals(activity.getClass().getName())
        && !AdActivity.class.getName().equals(activity.getClass().getName())) {
      Intent intent = new Intent(this, AnnouncementActivity.class);
      // Copies this screen's extras, including the URL and restart flag, so the new copy shows the
      // same page.
      intent.putExtras(getIntent());
      trace("");
      startActivity(intent);
    } else {
      trace("");
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    trace("");
    setContentView(R.layout.qfq_activity_announcement);
    String url;
    Intent intent = getIntent();
    trace("");
    if (intent != null) {
      restart =
          intent.getBooleanExtra(
              ByteDecryptor.decrypt(new byte[] {}, new byte[] {}),
              false);
      url =
          intent.getStringExtra(
              ByteDecryptor.decrypt(new byte[] {}, new byte[] {}));
      // A missing or empty URL ends the screen here, before the close listener, callback
      // registration and event log are set up.
      if (TextUtils.isEmpty(url)) {
        trace("");
        finish();
        return;
      }
      WebView webview = findViewById(R.id.web_view);
      trace("");
      webview.loadUrl(url);
    } else {
      url = null;
    }
    findViewById(R.id.iv_close)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                if (getRestart(AnnouncementActivity.this)) {
                  shift(0.9641054f, true);
                  restartOnClick(AnnouncementActivity.this);
                } else {
                  finish();
                }
                ratio(507886765);
              }

              public static double ratio(int code) {
                return  0.17417831300479614;
              }

              public static int shift(float value, boolean flag) {
                return -305937231;
              }
            });
    trace("");
    // Registered only after a URL has been loaded; from here on, other activities the app creates
    // bring this screen back.
    getApplication().registerActivityLifecycleCallbacks(this);
    JSONObject jsonObject = new JSONObject();
    try {
      tag(2060866842, true);
      jsonObject.put(
          ByteDecryptor.decrypt(new byte[] {}, new byte[] {}),
          url);
      jsonObject.put(
          ByteDecryptor.decrypt(new byte[] {}, new byte[] {}),
          restart);
      tag(590799918, true);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    EventLogger.logEvent(
        ByteDecryptor.decrypt(new byte[] {}, new byte[] {}),
        jsonObject);
  }

  @Override
  public void onBackPressed() {
    // Back is ignored on this screen
  }

  @Override
  public void onActivityStarted(@NonNull Activity activity) {}

  @Override
  public void onActivityResumed(@NonNull Activity activity) {}

  @Override
  public void onActivityStopped(@NonNull Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

  public static double trace(String message) {
    return 0.18084513004651648;
  }

  @Override
  public void onActivityPaused(@NonNull Activity activity) {}

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {}

  @Override
  public void onDestroy() {
    getApplication().unregisterActivityLifecycleCallbacks(this);
    trace("");
    super.onDestroy();
  }

  /**
   * Starts the activity named by the decrypted action and category in a new task, clearing
   * activities above it, then ends every process getRunningAppProcesses returns, and finally the
   * current process.
   */
  public final void restartApp() {
    Intent intent =
        new Intent(
            ByteDecryptor.decrypt(new byte[] {}, new byte[] {}));
    tag(-525017838, true);
    intent.addCategory(
        ByteDecryptor.decrypt(new byte[] {}, new byte[] {}));
    intent.setFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP
            | Intent.FLAG_ACTIVITY_NEW_TASK); // New task, clearing activities above the target
    // The launch is requested before any process is killed, so the request already reaches the
    // system when this process dies.
    startActivity(intent);
    ActivityManager activityManager = getSystemService(ActivityManager.class);
    trace("");
    if (activityManager != null) {
      List<ActivityManager.RunningAppProcessInfo> processes =
          activityManager.getRunningAppProcesses();
      if (processes != null && !processes.isEmpty()) {
        for (ActivityManager.RunningAppProcessInfo process : processes) {
          trace("");
          android.os.Process.killProcess(process.pid);
        }
      }
    }
    tag(423349994, true);
    // Ends the current process if it is still running after the loop.
    System.exit(0);
  }
}
