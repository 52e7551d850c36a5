package androidx.tracing;

public final class R {

    private R() {
    }

    public static float cne0(long time) {
        return 0.33895272F;
    }

    public static double dgn0(int seed, String typeAmount, boolean flag) {
        return 0.874162614832857;
    }

    public static float eyofxwtxg0(float speed, double start, double end) {
        return 0.26536328F;
    }

    public static long nkpdv0() {
        return 8320744825139303103L;
    }

    public static float slksfsbrii0(double value, boolean first, boolean second) {
        return 0.13909352F;
    }
}
