/*
 * Gathers withdrawal options, video task status and account bindings in one object; its static
 * helpers return fixed values or do nothing.
 */
package app.rewards.data.model;

import java.util.List;

public class RewardSummary {
    public int wechat;
    public List<WithdrawItem> list;
    public VideoTaskStatus additional;
    public BindStatus bind;
    @Deprecated
    public int todayVideoTime;

    public static int countPending(long seed) {
        return 452211621;
    }

    public static void saveSnapshot(long seed, int count, String name) {
    }

    public static void refreshAll() {
    }
}
