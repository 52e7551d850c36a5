package vch.qqf.common;

import vch.qqf.common.bean.QfqSdkInfo;
import vch.qqf.common.service.QfqService;

/**
 * Where the host app reports its start-up steps to the common library.
 */
public class QfqBaseInitializer {

    public static volatile boolean privacyConfirmed;

    /**
     * Publishes the SDK info: from now on QfqService hands out this one.
     */
    public static void notifySdkInitSuccess(QfqSdkInfo sdkInfo) {
        QfqService.getInstance().setSdkInfo(sdkInfo);
    }

    public static void notifyPrivacyConfirm() {
        privacyConfirmed = true;
    }
}
