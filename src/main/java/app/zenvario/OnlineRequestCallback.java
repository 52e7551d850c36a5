/*
 * Handles the reply to the online request sent by init: success logs and forwards the result for
 * main-thread dispatch, and failure logs the error and falls back to the regular account poll.
 */
package app.zenvario;

import app.network2.RequestCallback;
import app.network2.RequestError;
import app.network2.ResponseResult;
import app.net.util.Logger;

/**
 * 获取在线信息请求后的回调
 */

public class OnlineRequestCallback implements RequestCallback {
    public final ZenvaRioManager owner;

    public OnlineRequestCallback(ZenvaRioManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseResult result) {
        Logger.info("ioxheda1", "antiOnline requestDatas success");
        owner.forwardData(result);

    }

    @Override
    public void onError(RequestError error) {
        Logger.info("ioxheda1", "antiOnline requestDatas error :" + error.toString());
        owner.schedulePoll();
    }
}
