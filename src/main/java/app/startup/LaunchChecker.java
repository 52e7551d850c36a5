package app.startup;

/**
 * 条件检查
 */
public interface LaunchChecker {

    /**
     * 条件检查
     */
    boolean check(String code);
}
