/*
 * Asks a remote attribution service which channel a package belongs to and reports the answer
 * through a ChannelListener. fetchDeviceIds first waits for device identifiers via DeviceIdHelper,
 * and its IdsFetchCallback then calls queryChannel. queryChannel builds a map with the package
 * name, device IDs and the logged-in account's openId, then posts it with NetworkRequest.
 * ChannelResponseParser turns the JSON reply into a record, and ChannelResponseCallback forwards
 * the channel string.
 */
package app.channel2;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.MiitHelper;

import app.zenvario.AccountInfo;
import account.AccountManager;
import app.channel.callback.ChannelListener;
import app.net.util.DeviceIdHelper;
import app.net.util.DeviceUtil;
import app.net.util.Logger;
import app.network2.NetworkRequest;

import java.util.HashMap;

public class ChannelInfoQuery {
    /**
     * The identifiers delivered to the callback are not passed on; queryChannel collects them
     * again itself once the callback fires.
     */
    public static void fetchDeviceIds(Context context, String packageName,
                                               ChannelListener listener) {
        DeviceIdHelper.fetchIds(context, new IdsFetchCallback(context, packageName, listener));
    }

    public static void queryChannel(Context context, String packageName, ChannelListener listener) {
        // An empty package name still answers the listener with an empty channel, but a null
        // context below returns without calling the listener at all.
        if (TextUtils.isEmpty(packageName)) {
            if (listener != null) {
                listener.onChannel("");
            }
            Logger.warn("NetChannelReader", "requestChannelInfo, pkgName is null");
            return;
        }
        if (context == null) {
            Logger.warn("NetChannelReader", "requestChannelInfo, context is null");
            return;
        }

        HashMap params = new HashMap();
        params.put("packageName", packageName);

        fillDeviceParams(context, packageName, params);

        NetworkRequest.execute("https://attribution.example/ops/getAttributionInfo", params,
                new ChannelResponseCallback(listener), new ChannelResponseParser());
    }

    public static void fillDeviceParams(Context context, String packageName, HashMap
            params) {
        // Get IMEI first
        try {
            String imei = DeviceUtil.getImei(context);
            MiitHelper.DeviceIds idResult = DeviceUtil.collectDeviceIds(context);
            String vaid = null;
            String oaid = null;
            if (idResult != null) {
                vaid = idResult.getVaid();
                oaid = idResult.getOaid();
            } else {
                Logger.warn("NetChannelReader", "requestChannelInfo, getDeviceAvalidIds is null");
            }

            // Skip the placeholder IMEI
            if (!TextUtils.isEmpty(imei) && !TextUtils.equals(imei, "123456789012345")) {
                params.put("imei", imei);
            }
            if (!TextUtils.isEmpty(vaid)) {
                params.put("vaid", vaid);
            } else {
                Logger.info("NetChannelReader", "requestChannelInfo, vaid is null");
            }

            if (!TextUtils.isEmpty(oaid)) {
                params.put("oaid", oaid);
            } else {
                Logger.info("NetChannelReader", "requestChannelInfo, oaid is null");
            }
        } catch (Exception e) {
            Logger.error("NetChannelReader", "requestChannelInfo, get device param failed", e);
        }

        AccountInfo accountInfo = AccountManager.getInstance().getAccountInfo(packageName);
        if (accountInfo != null) {
            // Unlike the device IDs, openId is put without an emptiness check, so whatever the
            // account returns is sent.
            params.put("openId", accountInfo.getOpenId());
        } else {
            Logger.info("NetChannelReader", "requestChannelInfo, user not login");
        }
    }
}
