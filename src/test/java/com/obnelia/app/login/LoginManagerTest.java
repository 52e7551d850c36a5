/*
 * Tests three parts of the LoginManager singleton: how result listeners are answered, when WeChat
 * binding enables the observable flag, and where the WeChat app id comes from. Since the singleton
 * outlives each test, setUp resets it and gives it an empty config. The @After hook clears the
 * user info so one test's user cannot leak into the next.
 */
package com.obnelia.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ad.config.AppConfig;
import app.adsdk.init.AdSdkManager;
import app.callback2.AdConfig2;
import app.callback2.ResultListener;
import app.session.ObservableFlag;
import app.tab.module.ModuleTabManager;
import app.user.UserCenterViewModel;
import app.user.UserInfo;
import vch.qqf.common.utils.QfqPreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same instance serves every test, which is why setUp resets it rather than building a new
     * one.
     */
    private final LoginManager manager = LoginManager.getInstance();

    @Before
    public void setUp() {
        manager.reset();
        manager.config = new AdConfig2.Builder().build();
    }

    @After
    public void forgetTheUser() {
        UserCenterViewModel.getInstance().setUserInfo(null);
    }

    /**
     * Turns each callback into a string so the order and kind of every answer can be compared as
     * one list.
     */
    private ResultListener recorder(List<String> heard) {
        return new ResultListener() {
            @Override
            public void onResult(boolean success) {
                heard.add("result:" + success);
            }

            @Override
            public void onFailure(String message) {
                heard.add("failure:" + message);
            }
        };
    }

    @Test
    public void aListenerHearsEachFailureUntilTheFirstSuccess() {
        List<String> heard = new ArrayList<>();
        manager.clearWeChatPrefs(app);
        // Without a stored openId the automatic WeChat login fails.
        manager.loginWithStoredOpenId(app);
        // The failed automatic login leaves the manager in state 1.
        assertEquals(1, manager.getLoginState());
        // A listener added after that failure is answered at once with result:false.
        manager.addCallback(recorder(heard));
        assertEquals(List.of("result:false"), heard);

        // Together these two notifications add "failure:null" and then "result:true" to what was
        // already heard.
        manager.notifySdkInitResult(true, null);
        manager.notifySdkInitResult(false, "again");
        assertEquals(List.of("result:false", "failure:null", "result:true"), heard);
        // Even after those notifications the manager does not report a successful init.
        assertFalse(manager.isInitSuccess());

        // After a success a new listener is answered at once and not kept.
        manager.notifySdkInitResult(true, null);
        List<String> late = new ArrayList<>();
        // The callbacks field is read directly to show that an answer given at once leaves nothing
        // registered.
        manager.addCallback(recorder(late));
        assertEquals(List.of("result:true"), late);
        assertTrue(manager.callbacks.isEmpty());
    }

    @Test
    public void bindingNeedsStoredWeChatDetailsAndSkipsAnAccountAlreadyBound() {
        manager.clearWeChatPrefs(app);
        // With the stored WeChat details cleared, binding leaves the flag disabled.
        manager.bindWeChatInfo(app);
        assertFalse(ObservableFlag.getInstance().isEnabled());

        UserInfo user = new UserInfo();
        // A wechatStatus of 1, stored details and a stored bind success together lead
        // bindWeChatInfo to enable the flag.
        user.wechatStatus = 1;
        UserCenterViewModel.getInstance().setUserInfo(user);
        QfqPreferencesUtil.putString(app, "login_wx_info_detail", "{\"openid\":\"o1\"}");
        QfqPreferencesUtil.putBoolean(app, "login_wx_info_detail_bind_success", true);
        manager.bindWeChatInfo(app);
        assertTrue(ObservableFlag.getInstance().isEnabled());
    }

    @Test
    public void theWeChatAppIdComesFromTheNavigationConfigWhenTheConfigHasNone() throws Exception {
        // An empty ad config holds no app id, so the lookup has to fall back to the navigation
        // config.
        AdSdkManager.getInstance().setAdConfig(new JSONObject());
        AppConfig navigation = new Gson().fromJson("{\"weChatAppID\":\"wx123\"}", AppConfig.class);
        ModuleTabManager.getInstance().navConfig = navigation;
        assertEquals("wx123", manager.getWeChatAppId(app));
        // The navigation config is removed before the second lookup, so that answer can only come
        // from what the first lookup stored.
        ModuleTabManager.getInstance().navConfig = null;
        // Written back, so the navigation config is not needed again.
        assertEquals("wx123", manager.getWeChatAppId(app));
    }
}
