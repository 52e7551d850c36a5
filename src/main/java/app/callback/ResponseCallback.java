package app.callback;

public interface ResponseCallback {
    /**
     * 回调通知
     *
     * @param result 结果
     */
    void onResponse(boolean result);
}
