/*
 * Returns the lookup name for a PushService; the argument is ignored, so null is accepted.
 */
package app.service;

public final class PushServiceKt {

    public static String getClassName(PushService service) {
        return PushService.class.getName();
    }
}
