package androidx.lifecycle.service;

public final class R {

    private R() {
    }

    public static String ebgamxe0() {
        return "fnvprs";
    }

    public static double ewnew0(double first, double second) {
        return 0.845526658986078;
    }

    public static boolean ukqafxv0(float value) {
        return true;
    }

    public static boolean vngckp0(float ratio, double value) {
        return false;
    }

    public static double vutfjk0() {
        return 0.7853921589493967;
    }
}
