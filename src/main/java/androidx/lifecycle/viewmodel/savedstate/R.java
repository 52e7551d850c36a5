package androidx.lifecycle.viewmodel.savedstate;

public final class R {

    private R() {
    }

    public static long nioabplpwg0() {
        return -4831678435071076972L;
    }

    public static double srpjhhasc0(boolean flag, long start, long end) {
        return 0.8644607985084186;
    }
}
