package host.sdk.main.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnelia.app.login.LoginManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ad.config.AppConfig;
import app.callback2.AdConfig2;
import app.callback2.ResultListener;
import app.session.ObservableFlag;
import app.tab.module.ModuleTabManager;
import vch.qqf.common.utils.QfqPreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private final List<String> heard = new ArrayList<>();
    private WXEntryActivity entry;

    @Before
    public void setUp() {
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
    }

    private static SendAuth.Resp response(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void aSignInTheUserCancelsInWeChatFailsTheLogin() {
        LoginManager.getInstance().config = new AdConfig2.Builder().setCached(true).build();
        entry.onResp(response(BaseResp.ErrCode.ERR_USER_CANCEL));

        assertEquals(List.of("failure:登陆取消", "result:false"), heard);
        assertEquals(3, LoginManager.getInstance().getLoginState());
        assertEquals("登陆取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aBindingTheUserDeniesLeavesTheAccountUnboundAndTheLoginAlone() {
        LoginManager.getInstance().config = new AdConfig2.Builder().setCached(false).build();
        ObservableFlag.getInstance().updateFlag(true);
        entry.onResp(response(BaseResp.ErrCode.ERR_AUTH_DENIED));

        assertFalse(ObservableFlag.getInstance().isEnabled());
        assertTrue(heard.isEmpty());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void newWeChatDetailsClearAnEarlierBindSuccess() {
        QfqPreferencesUtil.putBoolean(entry, "login_wx_info_detail_bind_success", true);
        entry.updateLoginPrefs(true, "openid-2", "{\"openid\":\"openid-2\"}");

        assertEquals("openid-2", QfqPreferencesUtil.getString(entry, "login_wx_openid"));
        assertFalse(QfqPreferencesUtil.getBoolean(entry, "login_wx_info_detail_bind_success", false));
    }
}
