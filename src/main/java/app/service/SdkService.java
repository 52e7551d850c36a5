package app.service;

/**
 * The SDK's own service, which the host may register: its updater brings the SDK up to date when
 * it could not start.
 */
public interface SdkService extends Service2 {
    Updater getUpdater();

    interface Updater {
        void checkUpdate();
    }
}
