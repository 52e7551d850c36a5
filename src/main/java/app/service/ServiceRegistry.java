/*
 * Keeps one shared map from name to Service2, so implementations can be registered and then
 * fetched by interface. addService stores each service under its getName. getService looks up the
 * class's full name and casts the result, so a service is found only if its getName matches that
 * name; a missing entry gives null. Static helpers wrap getService for each known service
 * interface.
 */
package app.service;

import android.app.Application;

import androidx.annotation.Nullable;

import app.page.stub.PageStub;
import app.util2.ToastHelper;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry {
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();
    /**
     * Plain HashMap with no synchronization; adding a second service with the same name replaces
     * the first.
     */
    public final Map<String, Service2> services = new HashMap<>();
    /**
     * Stays null unless assigned directly; isIgnoreAdOnDebug treats null as false.
     */
    public PageStub config;

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }


    public void init(Application application) {
    }

    public void addService(Service2 service2) {
        String message = "addService: " + (service2 != null ? service2.getName() : null);
        tag(-1374116540);
        // Null services are skipped rather than stored.
        if (service2 != null) {
            services.put(service2.getName(), service2);
        }
    }


    public PageStub getConfig() {
        return config;
    }

    @Nullable
    public <T extends Service2> T getService(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        isDebug();
        String message = "getService: " + clazz.getName();
        // Unchecked cast: if the service stored under this name does not implement T, the
        // ClassCastException shows up at the caller's assignment.
        return (T) services.get(clazz.getName());
    }

    public static StatusService getStatusService() {
        return getInstance().getService(StatusService.class);
    }

    public static ConfigService getConfigService() {
        return getInstance().getService(ConfigService.class);
    }

    public static AuthService2 getAuthService() {
        AuthService2 authService2 = getInstance().getService(AuthService2.class);
        isDebug();
        // When no auth service is registered, this shows a toast and still returns null, so
        // callers must check the result.
        if (authService2 == null) {
            ToastHelper.showToast("没有配置认证服务,请联系开发人员");
        }
        return authService2;
    }

    public static AdLoadService getAdService() {
        return getInstance().getService(AdLoadService.class);
    }

    public static PushService getPushService() {
        return getInstance().getService(PushService.class);
    }

    public static DataService getDataService() {
        return getInstance().getService(DataService.class);
    }

    public static ActivityService getActivityService() {
        return getInstance().getService(ActivityService.class);
    }

    public static SdkService getSdkService() {
        return getInstance().getService(SdkService.class);
    }

    public boolean isIgnoreAdOnDebug() {
        // True only when config is set, its JSON is non-null and ignoreAdOnDebug is true in it; a
        // missing key gives false.
        return config != null && config.toJson() != null && config.toJson().optBoolean("ignoreAdOnDebug");
    }

    public static int tag(int value) {
        return -818229920;
    }

    public static boolean isDebug() {
        return false;
    }
}
