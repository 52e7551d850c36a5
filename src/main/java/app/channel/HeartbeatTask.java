/*
 * Runs each heartbeat tick: saves time since the tracker's last resume point, restarts that point
 * at now, then posts itself again.
 */
package app.channel;

/**
 * 心跳任务：记录已过去的时长，重置计时起点并重新排期
 */
public class HeartbeatTask implements Runnable {

    public final PlayTimeTracker tracker;

    public HeartbeatTask(PlayTimeTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.reportElapsedTime();
        tracker.lastResumeTime = System.currentTimeMillis();
        tracker.scheduleHeartbeat();
    }
}
