package standin;

import com.obnelia.app.login.LoginManager;

import org.junit.rules.ExternalResource;

import java.io.IOException;

import ad.config.UserAccount;
import ad.core.AdSdkFacade;
import ad.core.NativeAd2;
import ads.adapter.UserInfoProvider;
import app.ads.sdk.core.network.NetworkHelper;
import app.callback2.AdConfig2;
import server.standin.PortalServer;

/**
 * Runs a {@link PortalServer} for a test and points the app's requests at it, with the sign-in's
 * config (production hosts) in place. The ad SDK's member starts and ends signed out.
 */
public class PortalServerRule extends ExternalResource {
    public PortalServer server;

    @Override
    protected void before() throws IOException {
        signOut();
        server = new PortalServer();
        System.setProperty(NetworkHelper.SERVER_PROPERTY, server.url());
        LoginManager.getInstance().config = new AdConfig2.Builder().build();
    }

    @Override
    protected void after() {
        signOut();
        System.clearProperty(NetworkHelper.SERVER_PROPERTY);
        server.stop();
    }

    /** Signs the ad SDK's member out, as a test leaves it. */
    public static void signOut() {
        ((UserInfoProvider) AdSdkFacade.getAdPlatform()).account = null;
    }

    /** Signs the server's member in through the ad SDK, as the app does after WeChat. */
    public void signIn() throws InterruptedException {
        AdSdkFacade.getAdPlatform().login(null, null, new NativeAd2.NativeAdListener() {
            @Override
            public void onAccount(UserAccount user, String data) {
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        Waits.until(() -> AdSdkFacade.getAdPlatform().getUserAccount() != null);
    }
}
