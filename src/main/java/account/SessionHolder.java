/*
 * Holds one AppConfig reference, which stays null until assigned.
 */
package account;

public class SessionHolder {
    public AppConfig config;
}
