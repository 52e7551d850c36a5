package vch.qqf.common.service;

import app.service.HttpService;
import app.service.ServiceRegistry;

import vch.qqf.common.bean.QfqSdkInfo;

/**
 * The common library's hub: the SDK info the host app published, and the app's services.
 */
public class QfqService {

    public static final QfqService INSTANCE = new QfqService();

    public volatile QfqSdkInfo sdkInfo;

    public static QfqService getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the service with the app's ServiceRegistry under its name.
     */
    public void addService(HttpService service) {
        ServiceRegistry.getInstance().addService(service);
    }

    public QfqSdkInfo getSdkInfo() {
        return sdkInfo;
    }

    public void setSdkInfo(QfqSdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }
}
