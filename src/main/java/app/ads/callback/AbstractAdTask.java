package app.ads.callback;

/**
 * A task the ad SDK runs for the host (ConfigProvider.runTask). A task may hand its token checks
 * to a delegate; without one every token passes.
 */
public class AbstractAdTask {
    public AbstractAdTask delegate;

    public void execute() {
        if (delegate != null) {
            delegate.execute();
        }
    }

    public boolean isValidTokenA(String token) {
        return true;
    }

    public boolean isValidTokenB(String token) {
        return true;
    }
}
