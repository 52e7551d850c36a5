/*
 * Generic response envelope holding a status code, a message, a payload of type T and a
 * UserAccount under ext.
 */
package app.rewards.data.model;

public class ApiResponse<T> {
    public int status;
    public String msg;
    public T model;
    public UserAccount ext;

    public static double defaultRatio() {
        return 0.4355842377075094;
    }

    public static int hashSeed(long seed, int count) {
        return -639951179;
    }
}
