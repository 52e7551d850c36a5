package androidx.interpolator;

public final class R {

    private R() {
    }

    public static double grxtxqta0(float tension, String type) {
        return 0.3227830951699946;
    }

    public static float lgc0(float amount, String name) {
        return 0.32707477F;
    }

    public static void rebli0(boolean flag, int state, double goal, float velocity) {
    }

    public static boolean wqqoxv0(float factor, double value) {
        return true;
    }
}
