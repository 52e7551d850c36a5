package androidx.arch.core;

public final class R {

    private R() {
    }

    public static long hri0(boolean enabled) {
        return 7806921803330715624L;
    }

    public static double nwuhxouh0(boolean flag, String label, int max, String suffix) {
        return 0.6492611016126782;
    }

    public static double sqiu0() {
        return 0.05614497907606164;
    }

    public static double yhujngwlf0() {
        return 0.21675172131481524;
    }

    public static boolean yrf0(long key) {
        return false;
    }
}
