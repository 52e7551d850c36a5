package app.user;

import com.obnelia.app.login.LoginManager;

/**
 * API 地址统一管理类
 * <p>
 * 根据当前环境返回测试或生产地址。
 */
public class ApiUrls {
    /**
     * Every getter reads the same config flag on each call, so flipping it switches all base URLs
     * together. Each base ends in a slash, and paths such as "Home/GetCheckinSetting" are passed
     * without a leading one.
     */
    public static String getApiBaseUrl() {
        return LoginManager.getInstance().getConfig().isEnabled() ? "http://staging-gateway.example/api/" : "https://gateway.example/api/";
    }

    /**
     * 获取 Web 端基础地址
     *
     * @return Web 端基础URL（根据环境返回测试或生产地址）
     */
    public static String getWebBaseUrl() {
        return LoginManager.getInstance().getConfig().isEnabled() ? "http://portal-staging.example/" : "https://portal.example/";
    }

    /**
     * 获取 V2 接口基础地址
     *
     * @return V2 接口基础URL（根据环境返回测试或生产地址）
     */
    public static String getV2BaseUrl() {
        return LoginManager.getInstance().getConfig().isEnabled() ? "http://backend-staging.example/v2/" : "https://portal.example/v2/";
    }

    /**
     * 获取 Web 页面基础地址
     *
     * @return Web 页面基础URL（根据环境返回测试或生产地址）
     */
    public static String getNbWebBaseUrl() {
        return LoginManager.getInstance().getConfig().isEnabled() ? "https://pages-staging.example/" : "https://pages.example/";
    }

    /**
     * 获取静态资源基础地址
     *
     * @return 静态资源基础 URL（根据环境返回测试或生产地址）
     */
    public static String getStaticBaseUrl() {
        return LoginManager.getInstance().getConfig().isEnabled() ? "https://assets-staging.example/" : "https://assets.example/";
    }

    /**
     * 判断当前是否为测试环境
     *
     * @return true-测试环境，false-生产环境
     */
    public static boolean isBetaEnv() {
        return LoginManager.getInstance().getConfig().isEnabled();
    }
}
