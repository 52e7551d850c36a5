/*
 * Returns the name ServiceRegistry uses to look up an ActivityService; the argument is ignored, so
 * null works too.
 */
package app.service;

public final class ActivityServiceKt {

    public static String getClassName(ActivityService service) {
        return ActivityService.class.getName();
    }
}
