/*
 * Feeds WXEntryActivity's onResp hand-built SendAuth responses and checks the effects on
 * LoginManager's listeners and state, the stored WeChat preferences, the server's member record,
 * the user info and ObservableFlag. In these tests a config built with setCached(true) sends
 * answers to the login listeners, while one built with setCached(false) changes only the bind flag
 * and preferences. setUp resets the login manager, registers one recording listener, builds the
 * activity and clears the flag. The navigation config is removed afterwards.
 */
package host.sdk.main.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obnelia.app.login.LoginManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ad.config.AppConfig;
import ad.core.AdSdkFacade;
import app.callback2.AdConfig2;
import app.callback2.ResultListener;
import app.session.ObservableFlag;
import app.tab.module.ModuleTabManager;
import app.user.UserCenterViewModel;
import standin.PortalServerRule;
import standin.Waits;
import vch.qqf.common.utils.QfqPreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Rule
    public final PortalServerRule portal = new PortalServerRule();
    /**
     * Filled by the listener that setUp registers, so it holds every login answer given during a
     * test.
     */
    private final List<String> heard = new ArrayList<>();
    private WXEntryActivity entry;

    @Before
    public void setUp() {
        // An empty navigation config is set before the activity is built and removed in
        // forgetTheNavigation.
        ModuleTabManager.getInstance().navConfig = new AppConfig();
        LoginManager.getInstance().reset();
        LoginManager.getInstance().addCallback(new ResultListener() {
            @Override
            public void onResult(boolean success) {
                heard.add("result:" + success);
            }

            @Override
            public void onFailure(String message) {
                heard.add("failure:" + message);
            }
        });
        entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // The flag is cleared only after the activity's setup, so every test starts with it
        // disabled.
        ObservableFlag.getInstance().updateFlag(false);
    }

    @After
    public void forgetTheNavigation() {
        ModuleTabManager.getInstance().navConfig = null;
    }

    /**
     * A response carrying only an error code, with no authorisation code.
     */
    private static SendAuth.Resp response(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        return resp;
    }

    /** WeChat's answer once the user allowed the app: a code for the app's server to exchange. */
    private static SendAuth.Resp authorised(String code) {
        SendAuth.Resp resp = response(BaseResp.ErrCode.ERR_OK);
        resp.code = code;
        return resp;
    }

    @Test
    public void aWeChatSignInLogsTheMemberInAndBindsTheWeChat() throws Exception {
        LoginManager.getInstance().config = new AdConfig2.Builder().setCached(true).build();
        // The server will exchange "code-1" for openid "openid-1" and the nickname "Ann".
        portal.server.authorize("code-1", "openid-1", "Ann");
        entry.onResp(authorised("code-1"));
        // The activity finishes as soon as it has handed on the response, while the server
        // exchange goes on asynchronously, hence the waits below.
        assertTrue(entry.isFinishing());

        Waits.until(() -> !heard.isEmpty() && ObservableFlag.getInstance().isEnabled());
        // The listener first hears "failure:null", then "result:true".
        assertEquals(List.of("failure:null", "result:true"), heard);
        assertNotNull(AdSdkFacade.getAdPlatform().getUserAccount());
        assertEquals("openid-1", QfqPreferencesUtil.getString(entry, "login_wx_openid"));
        assertEquals("openid-1", portal.server.member.getString("openId"));
        // The user info is marked bound by a later request, so it needs a wait of its own.
        Waits.until(() -> UserCenterViewModel.getInstance().getUserInfo().isWechatBound());
        assertEquals("Ann", UserCenterViewModel.getInstance().getUserInfo().nickname);
    }

    @Test
    public void bindingAWeChatTheServerAlreadyHasCountsAsBound() throws Exception {
        LoginManager.getInstance().config = new AdConfig2.Builder().setCached(false).build();
        // The member record already holds this openId with wechat set to 1.
        portal.server.member.put("openId", "openid-2").put("wechat", 1);
        portal.server.authorize("code-2", "openid-2", "Bo");
        entry.onResp(authorised("code-2"));

        Waits.until(() -> ObservableFlag.getInstance().isEnabled());
        // The bind is recorded in preferences, and the login listeners hear nothing.
        assertTrue(QfqPreferencesUtil.getBoolean(entry, "login_wx_info_detail_bind_success", false));
        assertTrue(heard.isEmpty());
    }

    @Test
    public void aCodeTheServerCannotExchangeFailsTheLoginAndForgetsTheOldWeChat() throws Exception {
        LoginManager.getInstance().config = new AdConfig2.Builder().setCached(true).build();
        QfqPreferencesUtil.putString(entry, "login_wx_openid", "openid-old");
        // The server has no entry for "code-unknown", and the stale openId stored above must be
        // cleared by the failure.
        entry.onResp(authorised("code-unknown"));

        Waits.until(() -> !heard.isEmpty());
        assertEquals(List.of("failure:微信授权成功后,提交后端失败", "result:false"), heard);
        // A failed login leaves the manager in state 3.
        assertEquals(3, LoginManager.getInstance().getLoginState());
        assertEquals("", QfqPreferencesUtil.getString(entry, "login_wx_openid", ""));
    }

    @Test
    public void aSignInTheUserCancelsInWeChatFailsTheLogin() {
        LoginManager.getInstance().config = new AdConfig2.Builder().setCached(true).build();
        // A cancel is handled without any server call, so everything is asserted straight away
        // with no waits.
        entry.onResp(response(BaseResp.ErrCode.ERR_USER_CANCEL));

        assertEquals(List.of("failure:登陆取消", "result:false"), heard);
        assertEquals(3, LoginManager.getInstance().getLoginState());
        assertEquals("登陆取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aBindingTheUserDeniesLeavesTheAccountUnboundAndTheLoginAlone() {
        LoginManager.getInstance().config = new AdConfig2.Builder().setCached(false).build();
        // The flag is set first so the test shows that a denial turns it off.
        ObservableFlag.getInstance().updateFlag(true);
        entry.onResp(response(BaseResp.ErrCode.ERR_AUTH_DENIED));

        assertFalse(ObservableFlag.getInstance().isEnabled());
        assertTrue(heard.isEmpty());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void newWeChatDetailsClearAnEarlierBindSuccess() {
        QfqPreferencesUtil.putBoolean(entry, "login_wx_info_detail_bind_success", true);
        // Writing new details stores the openId and resets the earlier bind success to false.
        entry.updateLoginPrefs(true, "openid-2", "{\"openid\":\"openid-2\"}");

        assertEquals("openid-2", QfqPreferencesUtil.getString(entry, "login_wx_openid"));
        assertFalse(QfqPreferencesUtil.getBoolean(entry, "login_wx_info_detail_bind_success", false));
    }
}
