package app.ads.sdk.ad.model.config;

/** Whether a pop-up ad may come from the preload cache: noCache 1 asks for a fresh load. */
public class CachePolicy {
    public int noCache;
}
