package d.r.e.n.c;

/** Stand-in for the d.r.e reward-video SDK's error (no SDK here): a() code, b() message. */
public class b_2 {
    private final int code;
    private final String message;

    public b_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
