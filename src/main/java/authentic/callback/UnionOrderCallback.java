/*
 * Handles reply command 50203, the number QueryRequest also uses, by turning its parameters into
 * an AppConfig order for CommandManager.onOrderInfo. buildOrderInfo copies each order field from
 * the reply parameter with the matching meaning. It returns null unless resultCode is "0", and
 * handle passes that null on unchanged.
 */
package authentic.callback;

import android.content.Context;
import android.text.TextUtils;

import app.action.handlers.BaseCommand;
import app.action.handlers.CommandManager;
import app.sdk.core.api.AppConfig;
import app.net.util.Logger;

/**
 * <p>联运侧请求后，返回订单信息</p>
 */
public class UnionOrderCallback extends BaseCommand {

    public UnionOrderCallback() {
        super(50203);
    }

    /**
     * TextUtils.equals accepts null, so a missing resultCode also yields null rather than an
     * exception.
     */
    public final AppConfig buildOrderInfo() {
        String code = this.getParam("resultCode");
        Logger.debug("authentic.UnionRemotePayGameOrderInfoCallback", "createExamplePayInfo retCode = " + code);

        if (!TextUtils.equals(code, "0")) {
            return null;
        }
        final AppConfig.Builder cpOrderInfoBuilder = new AppConfig.Builder();
        cpOrderInfoBuilder.setAppId(getParam("appId"));// appId
        cpOrderInfoBuilder.setCpOrderNumber(getParam("cpOrderNumber"));// 订单号
        cpOrderInfoBuilder.setProductName(getParam("productName"));// 商品信息
        cpOrderInfoBuilder.setProductDesc(getParam("productDesc"));// 商品信息
        cpOrderInfoBuilder.setOrderAmount(getParam("orderAmount"));// 金额
        cpOrderInfoBuilder.setSignature(getParam("vivoSignature"));// 签名
        cpOrderInfoBuilder.setExtUid(getParam("extuid"));// extuid
        cpOrderInfoBuilder.setNotifyUrl(getParam("notifyUrl"));// 回调地址
        cpOrderInfoBuilder.setExpireTime(getParam("expireTime"));
        // Fixed value, not taken from the reply.
        cpOrderInfoBuilder.put("subPkgName", "com.example.game");
        cpOrderInfoBuilder.put("payOperationType", getParam("payOperationType"));
        cpOrderInfoBuilder.setExtInfo(getParam("extInfo"));// extInfo

        return cpOrderInfoBuilder.build();
    }

    @Override
    public void handle(Context context, boolean didSync) {
        final AppConfig cpOrderInfo = buildOrderInfo();
        CommandManager.getInstance().onOrderInfo(cpOrderInfo);
    }
}
