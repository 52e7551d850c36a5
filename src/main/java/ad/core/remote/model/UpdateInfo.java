package ad.core.remote.model;

/**
 * The server's answer to an update check (Gson): the APK to download, the text to show, whether
 * the update must be installed (must 1) and whether to skip the prompt (ignore 1).
 */
public class UpdateInfo {
    public int must;
    public String content;
    public String apk;
    public int ignore;

    public int getMust() {
        return must;
    }

    public String getContent() {
        return content;
    }

    public String getApk() {
        return apk;
    }

    public int getIgnore() {
        return ignore;
    }
}
