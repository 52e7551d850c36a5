package androidx.localbroadcastmanager;

public final class R {

    private R() {
    }

    public static float enwxwvvsk0(float y, float gamma, String name) {
        return 0.8381308F;
    }

    public static boolean hmv0(double alpha, float x, float y) {
        return true;
    }

    public static float imvtixs0(String prefix, float scale, String suffix) {
        return 0.449184F;
    }

    public static int ktu0(String host, int port) {
        return -1814633303;
    }

    public static int uadlh0(float width, long time, float height, double value) {
        return 889927939;
    }
}
