package d.r.e.n.g;

/** Stand-in for the d.r.e reward-video SDK's listener (no SDK here); a() reports an error. */
public interface b_2 {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void a(d.r.e.n.c.b_2 error);

    void onRewardVerify();
}
