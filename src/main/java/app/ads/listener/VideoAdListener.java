package app.ads.listener;

/**
 * Callbacks for one video ad: the request result, show, bar click and skip.
 */
public interface VideoAdListener {
    
    /**
     * 广告请求响应
     *
     * @param success  是否拉取广告成功
     * @param errorMsg 拉取广告失败原因
     */
    void onResponse(boolean success, String errorMsg);
    
    void onVideoShow(String videoTag);
    
    void onAdVideoBarClick();
    
    void onVideoSkip();
    
}
