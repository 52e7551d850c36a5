/*
 * Returns the lookup name for a DataService; the argument is ignored, so null is accepted.
 */
package app.service;

public final class DataServiceKt {

    public static String getClassName(DataService service) {
        return DataService.class.getName();
    }
}
