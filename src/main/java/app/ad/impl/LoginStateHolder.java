package app.ad.impl;

import app.bootstrap.CoreApplication;
import app.service.StatusService;
import app.service.StatusServiceKt;

import com.obnelia.app.login.LoginManager;

/**
 * The app's sign-in state as a service: the install channel, and whether a sign-in is under way or
 * done.
 */
public class LoginStateHolder implements StatusService {
    @Override
    public String getName() {
        return StatusServiceKt.getClassName(this);
    }

    @Override
    public String getChannel() {
        return LoginManager.getChannel(CoreApplication.instance);
    }

    @Override
    public boolean isEnabled() {
        return LoginManager.getInstance().isLoginStateValid();
    }
}
