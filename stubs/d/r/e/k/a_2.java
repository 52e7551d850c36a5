package d.r.e.k;

/**
 * Stand-in for the reward-video SDK whose names are obfuscated as d.r.e (no SDK here): its app
 * config, the app and ads ids. The SDK's fill switch is d.r.e.n.g.a_2.fill.
 */
public class a_2 {
    public final String appId;
    public final String adsId;

    public a_2(String appId, String adsId) {
        this.appId = appId;
        this.adsId = adsId;
    }
}
