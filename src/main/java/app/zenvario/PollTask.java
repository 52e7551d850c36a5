/*
 * Posted with a delay by schedulePoll; when it runs, it sends a fresh account-info request.
 */
package app.zenvario;

/**
 * 轮询账户信息的runnable 该runnable 若被remove 则不会再执行
 *
 */

public class PollTask implements Runnable {
    public final ZenvaRioManager owner;

    public PollTask(ZenvaRioManager owner) {
        this.owner = owner;

    }

    @Override
    public void run() {
        owner.requestAccount();

    }
}
