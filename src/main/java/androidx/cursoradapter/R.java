package androidx.cursoradapter;

public final class R {

    private R() {
    }

    public static int gdmsn0(float gamma, boolean flag) {
        return -1860570397;
    }
}
