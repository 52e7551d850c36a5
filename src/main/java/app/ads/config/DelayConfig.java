package app.ads.config;

/** Set as an ad container's tag: the seconds to wait before a rendered ad is shown in it. */
public class DelayConfig {
    public int delay;
}
