package d.r.e.k;

/**
 * Stand-in for the reward-video SDK whose names are obfuscated as d.r.e (no SDK here): its app
 * config (app and ads ids), which the stand-in, loading from no network, does not read.
 */
public class a_2 {
    public a_2(String appId, String adsId) {
    }
}
