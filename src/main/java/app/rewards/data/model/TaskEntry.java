/*
 * Describes one task shown to the user: its id, texts, icon, an integer action and an ActionTarget
 * setting. The static helpers return fixed values whatever their arguments, and trackClick does
 * nothing.
 */
package app.rewards.data.model;

public class TaskEntry {
    public int id;
    public String title;
    public String subtitle;
    public String desc;
    public String icon;
    public int action;
    public ActionTarget actionSetting;

    public static float scoreOf(int count, float factor, boolean flag, float other) {
        return 0.55083895F;
    }

    public static int calcPriority(float factor, String name) {
        return -263118223;
    }

    public static String buildCaption(float factor, boolean flag, int count, long seed) {
        return "occxlhxo";
    }

    public static void trackClick(String title, boolean isClick, String type, boolean isAction) {
    }
}
