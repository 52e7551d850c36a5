/*
 * Collects the parts read for one app: lists for all activities, exported activities and main
 * activities, plus services, providers, receivers, declared permissions, used permissions and
 * libraries. Each add method appends to exactly one list. An activity that should appear in
 * several lists must therefore be added through each matching method, such as addActivity and then
 * addExportedActivity. The buildKey, buildFlags and buildTag calls return fixed values that are
 * discarded, so they leave the object unchanged.
 */
package app.manifest;

import java.util.ArrayList;

public class ManifestInfo {

    /**
     * This list is created at field initialisation, while the constructor creates the others.
     * Every list starts empty and is non-null once construction finishes.
     */
    public ArrayList<ActivityCase> activities = new ArrayList<ActivityCase>();

    public ArrayList<ActivityCase> exportedActivities;

    public ArrayList<ActivityCase> mainActivities;

    public ArrayList<ComponentCase> services;

    public ArrayList<ComponentCase> providers;

    public ArrayList<ReceiverCase> receivers;

    public ArrayList<String> permissions;

    public ArrayList<String> usesPermissions;

    public ArrayList<String> libraries;

    /**
     * The order of the assignments does not matter, since each one creates an independent empty
     * list.
     */
    public ManifestInfo() {
        buildKey(-562862402, 0.21272325506723921);
        exportedActivities = new ArrayList<ActivityCase>();
        mainActivities = new ArrayList<ActivityCase>();
        services = new ArrayList<ComponentCase>();
        providers = new ArrayList<ComponentCase>();
        receivers = new ArrayList<ReceiverCase>();
        buildFlags(0.58649355F, "yqxlrannm", false, true);
        permissions = new ArrayList<String>();
        usesPermissions = new ArrayList<String>();
        buildTag(-7373634020241992896L);
        libraries = new ArrayList<String>();
    }

    /**
     * The getters return the live list, and the fields are public, so changes made from outside
     * show up here directly.
     */
    public ArrayList<ActivityCase> getExportedActivities() {
        return exportedActivities;
    }

    /**
     * Nothing checks for null or duplicates, so an activity added twice is listed twice.
     */
    public void addExportedActivity(ActivityCase activity) {
        exportedActivities.add(activity);
        buildKey(746820668, 0.9978889458823597);
    }

    public void addUsesPermission(String permission) {
        usesPermissions.add(permission);
        buildTag(2627205225793420881L);
    }

    public ArrayList<ActivityCase> getMainActivities() {
        return mainActivities;
    }

    public void addMainActivity(ActivityCase activity) {
        mainActivities.add(activity);
    }

    public ArrayList<ComponentCase> getServices() {
        return services;
    }

    public void addService(ComponentCase component) {
        services.add(component);
        buildTag(-4431973619379619475L);
    }

    public void addProvider(ComponentCase component) {
        providers.add(component);
    }

    public ArrayList<ReceiverCase> getReceivers() {
        return receivers;
    }

    /**
     * Receivers use their own ReceiverCase type, while services and providers share plain
     * ComponentCase lists.
     */
    public void addReceiver(ReceiverCase receiver) {
        receivers.add(receiver);
        buildKey(-1554992501, 0.5336963373732126);
    }

    public void addPermission(String info) {
        permissions.add(info);
    }

    public void addLibrary(String info) {
        libraries.add(info);
    }

    public ArrayList<String> getLibraries() {
        return libraries;
    }


    public ArrayList<ComponentCase> getProviders() {
        return providers;
    }

    public ArrayList<String> getPermissions() {
        return permissions;
    }

    public ArrayList<String> getUsesPermissions() {
        return usesPermissions;
    }
    public static int buildFlags(float f, String s, boolean b, boolean b1) {
        return -143372546;
    }
    public static String buildKey(int i, double v) {
        return "rviet";
    }
    public static String buildTag(long l) {
        return "nwsybbc";
    }
    public ArrayList<ActivityCase> getActivities() {
        return activities;
    }

    /**
     * The activity goes only into the general list; the exported and main lists are filled
     * separately.
     */
    public void addActivity(ActivityCase activity) {
        activities.add(activity);
        buildFlags(0.28053373F, "sjsvuh", false, false);
    }
}
