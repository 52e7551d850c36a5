package d.r.e.n.c;

/** Stand-in for the d.r.e reward-video SDK's ad request (no SDK here); see d.r.e.n.g.a_2. */
public class a_2 {
    public final String adId;
    public final d.r.e.k.a_2 appConfig;

    a_2(String adId, d.r.e.k.a_2 appConfig) {
        this.adId = adId;
        this.appConfig = appConfig;
    }

    /** The request's builder: r() sets the app config, o() builds. */
    public static class a_3 {
        private final String adId;
        private d.r.e.k.a_2 appConfig;

        public a_3(String adId) {
            this.adId = adId;
        }

        public a_3 r(d.r.e.k.a_2 appConfig) {
            this.appConfig = appConfig;
            return this;
        }

        public a_2 o() {
            return new a_2(adId, appConfig);
        }
    }
}
