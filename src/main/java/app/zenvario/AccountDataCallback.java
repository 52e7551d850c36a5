/*
 * Handles the reply to the account-info poll: a successful result goes to the manager for
 * main-thread dispatch, and a failure just schedules the next poll.
 */
package app.zenvario;

import app.network2.RequestCallback;
import app.network2.RequestError;
import app.network2.ResponseResult;

/**
 * 查询账户信息返回接口的回调
 */

public class AccountDataCallback implements RequestCallback {
    public final ZenvaRioManager owner;

    public AccountDataCallback(ZenvaRioManager owner) {
        this.owner = owner;

    }

    @Override
    public void onSuccess(ResponseResult result) {
        owner.forwardData(result);

    }

    @Override
    public void onError(RequestError error) {
        owner.schedulePoll();// 轮训用户信息
    }
}
