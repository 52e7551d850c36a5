/*
 * Holds one settings row: title and iconRes are displayed, type picks the click action in
 * BaseUserCenterFragment, and an empty hint shows an arrow instead of the hint text.
 */
package app.user;

public class SettingItem {

    public String title;
    public String type;
    public int iconRes;
    public String hint;

    public static void logSetup(final float paramFloat1, final float paramFloat2, final long paramLong, final int paramInt) {
    }
    
    public static boolean checkFlag(final int paramInt, final boolean paramBoolean, final double paramDouble) {
        return false;
    }

    public SettingItem(String title, String type, int iconRes, String hint) {
        logSetup(0.9134611f, 0.29229784f, -9158086053916337548L, 1803496453);
        this.title = title;
        this.type = type;
        this.iconRes = iconRes;
        this.hint = hint;
        checkFlag(-162129308, false, 0.41532513105833824);
    }
}
