/*
 * When run, kills the game process; the manager argument is accepted but not kept.
 */
package app.zenvario;

import app.net.util.DeviceUtils;

/**
 * 关闭游戏进程 任务封装
 */

public class FinishTask implements Runnable{
    public FinishTask(ZenvaRioManager owner) {
    }

    @Override
    public void run() {
        DeviceUtils.killProcess();
    }
}
