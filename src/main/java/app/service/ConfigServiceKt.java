/*
 * Returns the lookup name for a ConfigService; the argument is ignored, so null is accepted.
 */
package app.service;

public final class ConfigServiceKt {

    public static String getClassName(ConfigService service) {
        return ConfigService.class.getName();
    }
}
