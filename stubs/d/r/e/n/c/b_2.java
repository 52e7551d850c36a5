package d.r.e.n.c;

/** Stand-in for the d.r.e reward-video SDK's error (no SDK here): a() code, b() message. */
public interface b_2 {
    int a();

    String b();
}
