package androidx.documentfile;

public final class R {

    private R() {
    }

    public static String gvebdqwawa0(double seed, int count, float weight) {
        return "ypd";
    }

    public static String inm0(String text, double time, boolean flag, long timestamp) {
        return "ynotrlctbe";
    }

    public static int iyfhlf0(double y, boolean flag) {
        return -1907955681;
    }

    public static boolean vdvbnums0(long t, boolean flag, double value) {
        return false;
    }

    public static float xhbap0() {
        return 0.29286313F;
    }
}
