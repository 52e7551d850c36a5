package androidx.lifecycle.livedata.core;

public final class R {

    private R() {
    }

    public static double dehvwkhaik0(double sample, String key, String name) {
        return 0.20593179072537926;
    }

    public static long kvq0(double value, String key, String name, boolean flag) {
        return 1995237837281289002L;
    }

    public static String tkosxf0(double timeout) {
        return "xjwjpru";
    }

    public static long wbrdb0(double timeout) {
        return -5211162949260074513L;
    }
}
