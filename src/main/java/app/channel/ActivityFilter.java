package app.channel;

import base.JumpActivity;

/**
 * Tells the game's own screens from the union SDK's host screen, which does not count as the game
 * being in front.
 */
public class ActivityFilter {
    public static boolean accept(String activityName) {
        return activityName != null && !activityName.equals(JumpActivity.class.getCanonicalName());
    }
}
