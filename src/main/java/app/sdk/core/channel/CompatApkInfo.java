package app.sdk.core.channel;

import java.util.Map;

/**
 * A compatible union APK that an older plug-in is told to install: read from a command's
 * parameters.
 */
public class CompatApkInfo {
    private String packageName;
    private String appName;
    private String versionCode;
    private String downloadUrl;
    private String md5;

    /** null when the parameters name no package. */
    public static CompatApkInfo parse(Map params) {
        if (params == null || params.get("packageName") == null) {
            return null;
        }
        CompatApkInfo info = new CompatApkInfo();
        info.packageName = (String) params.get("packageName");
        info.appName = (String) params.get("appName");
        info.versionCode = (String) params.get("versionCode");
        info.downloadUrl = (String) params.get("downloadUrl");
        info.md5 = (String) params.get("md5");
        return info;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMd5() {
        return md5;
    }
}
