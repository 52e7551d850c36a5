/*
 * Base of every service. getName is the key ServiceRegistry stores it under, so it must equal the
 * interface's class name for getService to find it.
 */
package app.service;

public interface Service2 {

    String getName();
}
