package ad.core.task.model;

/**
 * An app to remind the user to install.
 */
public class AppInfo {
    public String name;
    public String downloadUrl;
    public String packageName;
}
