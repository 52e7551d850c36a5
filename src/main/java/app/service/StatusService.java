/*
 * Service that gives a channel string and an enabled flag; ServiceRegistry.getStatusService
 * fetches it.
 */
package app.service;

public interface StatusService extends Service2 {

    String getChannel();

    boolean isEnabled();
}
