/*
 * Returns the lookup name for an AdLoadService; the argument is ignored, so null is accepted.
 */
package app.service;

public final class AdLoadServiceKt {

    public static String getClassName(AdLoadService service) {
        return AdLoadService.class.getName();
    }
}
