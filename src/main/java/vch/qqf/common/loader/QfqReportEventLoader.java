/*
 * Event reporting done by the host app, with or without a position.
 */
package vch.qqf.common.loader;

public interface QfqReportEventLoader {

    void reportEvent(String action, String bg, String ed, String override);

    void reportEvent(String position, String action, String bg, String ed, String override);
}
