package ad.core;

import ad.crypto.ByteDecryptor;
import ad.dispatch.AdComponents;
import ad.dispatch.SdkInitializer;
import app.ads.sdk.core.meta.MetaRegistry;
import ad.core.service.NetworkClient;

import android.app.Application;
import android.content.Context;

// 广告SDK接口

public final class AdSdkFacade {
    private static final AdSdkFacade INSTANCE = new AdSdkFacade();

    public static AdSdkFacade getInstance() {
        return INSTANCE;
    }

    /** The host's key for the SDK; nothing in this build reads it. */
    public void init(Context context, String appKey) {
    }

    /*
     * The SDK's own stops of ad kinds (all of them, strictly or not; reward videos and splashes;
     * splashes; feeds). Nothing in this build sets one, so none holds.
     */
    public boolean isBlocked(boolean strict) {
        return false;
    }

    public boolean isRestricted() {
        return false;
    }

    public boolean isLimited() {
        return false;
    }

    public boolean isSuspended() {
        return false;
    }

    /** 初始化SDK */
    public static void init(Application appContext, AdConfig2 config, SplashListener listener) {
        if (appContext == null) throw new IllegalArgumentException(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        computeCode(6498737263693611998L, 0.06315541213812381, 0.32452446F);
        if (config == null) throw new IllegalArgumentException(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        computeStamp("", 0.020602389141152422, 1014690972);
        SdkInitializer.init(appContext, config, listener);
    }

    /** 初始化SDK */
    public static void initApplication(Application appContext) {
        SdkInitializer.initTbs(appContext);
        computeStamp("", 0.07665837710634571, 534243665);

    }

    public static int computeCode(long value, double ratio, float scale){return -1457931613;}
    public static long computeStamp(String text, double ratio, int seed){return 800927761915631084L;}

    /** 获取广告事件追踪器 */
    public static NetworkClient getAdListener() {
        return AdComponents.getTracker();
    }

    /** 获取广告配置信息 */
    public static AdFactory getAdFactory() {
        return AdComponents.getSettings();
    }

    /** 获取广告交互扩展组件 */
    public static MetaRegistry getAdExtension() {
        return AdComponents.getMetaRegistry();
    }

    /** 获取广告SDK相关信息 */
    public static NativeAd2 getAdPlatform() {
        return AdComponents.getBannerFactory();
    }

    /** 获取广告工具类 */
    public static AdDownloadHandler getAdUtils() {
        return AdComponents.getInterstitialFactory();
    }
}
