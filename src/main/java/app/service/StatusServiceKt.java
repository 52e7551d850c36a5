/*
 * Returns the lookup name for a StatusService; the argument is ignored, so null is accepted.
 */
package app.service;

public final class StatusServiceKt {

    public static String getClassName(StatusService service) {
        return StatusService.class.getName();
    }
}
