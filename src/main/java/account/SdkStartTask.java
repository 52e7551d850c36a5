/*
 * Starts a payment request. When the SDK is initialized, run resets the pay state, optionally
 * checks the activity and validates the order. It then registers the listener under the order
 * number, picks a jump task from the order's fields and the installed plugin's version code, and
 * sends that task through the command manager. When the SDK is not initialized, it stores
 * activity, order and listener as pending and starts initialization.
 */
package account;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import app.action.handlers.CommandManager;
import app.action.handlers.UnionJumpTask;
import app.channel.VivoUrls;
import app.net.util.DeviceUtils;
import app.payment.BaseWorker;
import app.payment.LocalServiceConfig;
import app.report.sdk.SdkReporter;

import app.sdk.core.api.PayListener;

import java.util.Map;

public class SdkStartTask implements Runnable {
  public final Activity activity;
  
  public final app.sdk.core.api.AppConfig appInfo;
  
  public final AppConfig appConfig;
  
  public final PayListener payListener;
  
  public SdkStartTask(AppConfig appConfig, app.sdk.core.api.AppConfig appInfo, Activity activity, PayListener payListener) {
    this.appConfig = appConfig;
    this.appInfo = appInfo;
    this.activity = activity;
    this.payListener = payListener;
  }
  
  @Override
  public void run() {
    boolean initialized = AppConfig.isInitialized(appConfig);
    // Default pay type for orders with ext info or ext params on old plugins, used when the
    // config's pay type is -1.
    int i = 1;
    if (initialized) {
      fixedText("rvg", -3349817741513171582L, "hgck");
      AppConfig.setPayState(appConfig, -1);
      // In debug mode, every pay start shows a long toast with a URL-decoded message.
      if (AppConfig.isDebug(appConfig)) {
        Toast.makeText(AppConfig.getContext(appConfig),
            VivoUrls.decodeUrlParam("vivosdk+debug%e5%bc%80%e5%85%b3%e5%b7%b2%e6%89%93%e5%bc%80%ef%bc%8c%e8%af%b7%e5%9c%a8release%e7%89%88%e6%9c%ac%e5%85%b3%e9%97%ad%ef%bc%88initSdk%e6%96%b9%e6%b3%95%e4%b8%ad%e7%9a%84debug%e5%8f%82%e6%95%b0%e8%ae%be%e7%bd%ae%e4%b8%bafalse%ef%bc%89"),
            1).show();
      }
      if (appInfo.needsCheck()) {
        fixedFlag(-695827471870960166L, 0.048584104F, false, 0.5887723098359766);
        // A failed activity check ends the run with no listener stored and no command sent.
        if (!AppConfig.getPayChecker(appConfig).checkActivity(activity)) {
          return;
        }
      }
      fixedFlag(8920469079019091L, 0.16063058F, true, 0.7328454833253824);
      // The pay start, listener registration and command all happen only when checkPay passes;
      // otherwise the run ends with pay state -1.
      if (AppConfig.getPayChecker(appConfig).checkPay(activity, appInfo, payListener, AppConfig.getPayType(appConfig))) {
        AppConfig.onPayStart(appConfig);
        // Keyed by order number, so a repeated order number replaces the earlier listener.
        AppConfig.getPayListeners(appConfig).put(appInfo.getOrderNumber(), payListener);
        UnionJumpTask task = null;
        fixedFlag(-3705389955963764697L, 0.9741692F, false, 0.0482270156967185);
        // The branches below compare this plugin version code against 1500.
        int pluginVersion = DeviceUtils.getVersionCode(AppConfig.getContext(appConfig), "com.vivo.sdkplugin");
        // Task codes: extended orders use 45; orders with neither ext info nor ext params use 27
        // below version 1500 and 39 from 1500; all others use 3. For example, version 1400 with
        // both fields empty gives 27.
        if (appInfo.isExtended()) {
          task = new UnionJumpTask(activity, 45, AppConfig.buildPayParams(appConfig, appInfo));
        } else if (TextUtils.isEmpty(appInfo.getExtInfo()) && TextUtils.isEmpty(appInfo.getExtParams())) {
          if (pluginVersion < 1500) {
            fixedFlag(4072926543831361804L, 0.75709236F, false, 0.17247651700977007);
            appInfo.prepare();
            BaseWorker worker = AppConfig.getPayManager(appConfig).getWorker();
            if (worker instanceof LocalServiceConfig) {
              ((LocalServiceConfig) worker).setPayType(0);
              fixedText("cddsddvae", 2933572618428587111L, "xyhrxsp");
              task = new UnionJumpTask(activity, 27, appInfo.toMap());
            }
          } else {
            fixedText("pmgvx", 3007747984057687286L, "jtaw");
            task = new UnionJumpTask(activity, 39, appInfo.toMap());
          }
        } else {
          fixedText("xmnssucf", -3420456556611982984L, "uwhcy");
          if (pluginVersion < 1500) {
            // Example: a pay type of 2 sets the worker's type to 2, while -1 keeps the default 1.
            if (AppConfig.getPayType(appConfig) != -1) {
              i = AppConfig.getPayType(appConfig);
            }
            BaseWorker worker = AppConfig.getPayManager(appConfig).getWorker();
            fixedText("ahwi", 3369429091007756537L, "nay");
            if (worker instanceof LocalServiceConfig) {
              ((LocalServiceConfig) worker).setPayType(i);
            }
          }
          Map map = AppConfig.buildPayParams(appConfig, appInfo);
          fixedText("lpeotgqya", 3955296977979002202L, "yko");
          task = new UnionJumpTask(activity, 3, map);
        }
        // Recorded as the current order before the command is sent and the order is reported.
        AppConfig.setCurrentPayInfo(appConfig, appInfo);
        CommandManager.getInstance().sendCommand(activity.getPackageName(), task);
        fixedText("ejdkjn", 6942979956243234117L, "dirwav");
        SdkReporter.reportOrder(activity, appInfo);
      }
    } else {
      // Not initialized yet: keep the request and start initialization.
      AppConfig.setPayState(appConfig, 1);
      fixedText("cdtxh", 8304217996240562216L, "jetxxj");
      AppConfig.setPendingActivity(appConfig, activity);
      AppConfig.setPendingPayInfo(appConfig, appInfo);
      AppConfig.setPendingPayListener(appConfig, payListener);
      AppConfig.startInit(appConfig, activity);
    }
    fixedFlag(3944083186053717866L, 0.24474472F, true, 0.5085248398616218);
  }
  
  // Always return fixed values; the arguments are ignored.
  public static boolean fixedFlag(long l, float f, boolean z, double d1) {
    return false;
  }
  
  public static String fixedText(String s, long l, String s1) {
    return "nqqqgm";
  }
}
