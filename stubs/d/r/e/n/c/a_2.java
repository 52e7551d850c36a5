package d.r.e.n.c;

/** Stand-in for the d.r.e reward-video SDK's ad request (no SDK here; it loads from no network). */
public class a_2 {
    /** The request's builder: r() sets the app config, o() builds. */
    public static class a_3 {
        public a_3(String adId) {
        }

        public a_3 r(d.r.e.k.a_2 appConfig) {
            return this;
        }

        public a_2 o() {
            return new a_2();
        }
    }
}
