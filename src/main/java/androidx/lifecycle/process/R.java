package androidx.lifecycle.process;

public final class R {

    private R() {
    }

    public static boolean hbldwriifg0(int flag, long state, long mask) {
        return false;
    }

    public static boolean pnriud0(long earliest, long delta, int count) {
        return true;
    }
}
