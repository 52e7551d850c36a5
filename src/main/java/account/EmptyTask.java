/*
 * Abstract Runnable with no members; AuthenticManager's holder passes null where one is expected.
 */
package account;

public abstract class EmptyTask implements Runnable {
}
