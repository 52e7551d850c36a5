package androidx.lifecycle.livedata;

public final class R {

    private R() {
    }

    public static int lcrw0(float ratio, int count, double elapsed) {
        return -1468641474;
    }
}
