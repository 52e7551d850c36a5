package app.startup;

/**
 * 启动页加载监听（[SplashActivity]）
 */
public interface SplashLoadListener {
    /**
     * 加载成功回调
     */
    void onSuccess(String source, String taskId, String adPosition);

    /**
     * 加载失败回调
     *
     * @param code 返回码
     */
    void onFailure(int code);
}
