/*
 * Holds one shared UpdateChecker, an UpdateCheckerImpl created at class load, returned by
 * getChecker.
 */
package app.update;

import app.update.impl.UpdateCheckerImpl;

public class UpdateManager {
    public static UpdateChecker checker = new UpdateCheckerImpl();

    public static UpdateChecker getChecker() {
        return checker;
    }
}
