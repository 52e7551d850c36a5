/*
 * Runs on the main thread after a response arrives. When the result is an OrderParams with channel
 * 1, it stores it as the current account and then either shows the forced reminder or restarts the
 * countdown and schedules the next poll. Any other result schedules nothing here.
 */
package app.zenvario;

import authentic.params.OrderParams;
import app.network2.ResponseResult;

/**
 * 处理防沉迷信息回调
 *
 */

public class DataDispatchTask implements Runnable {
    public final ZenvaRioManager owner;
    public final ResponseResult data;

    public DataDispatchTask(ZenvaRioManager owner, ResponseResult data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        if (data instanceof OrderParams) {
            OrderParams params = (OrderParams) data;

            switch (params.getChannel()) {

                case 1:
                    owner.account = params;
                    // 剩余时长已用完，直接弹窗
                    if (params.getPayType() <= 0) {
                        owner.showAttention();
                        return;
                    }
                    int count = params.getCount();
                    if (count > 0) {
                        owner.pollMinutes = count;// 刷新轮循时间
                    }
                    if (owner.countdown != null) {
                        owner.countdown.cancel();
                    }
                    // getPayType() minutes become milliseconds for the timer, e.g. 45 gives
                    // 2,700,000 ms, with a tick every 30 seconds. The old timer is cancelled first
                    // so two never run together.
                    owner.countdown = owner.new ZenvaRioCountdown(params.getPayType() * 60000L, 30 * 1000); // 刷新计时器
                    owner.countdown.start();
                    owner.schedulePoll(); // 轮训用户信息
                    break;
            }
        }
    }
}
