package sdk.base.data;

/**
 * A server answer: its status (0 = success) and its model (Gson bean).
 */
public class ApiResult<T> {
    public int status;
    public T model;
}
