/*
 * Adds UserCenterFragment to an AppCompatActivity and checks what it shows from the ad config and
 * from the PortalServerRule server: the member's wallet, the settings rows, the server's tasks and
 * the feed ad. show commits the fragment synchronously, text reads one TextView, and rows reads
 * the titles from the fragment's items while checking that the adapter shows the same count.
 * Results fetched from the server are waited for with Waits.until.
 */
package app.user;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.request.target.ViewTarget;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ad.dispatch.AdConfigs;
import app.adsdk.init.AdSdkManager;
import reward.client.app.R;
import standin.PortalServerRule;
import standin.Waits;

/** The user-centre tab: the member's coins, cash and today's coins, and the rows below them. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {
    @Rule
    public final PortalServerRule portal = new PortalServerRule();

    /** A task's icon loads through Glide, after which the next test's App could not set Glide's view tag. */
    @After
    public void forgetGlidesTagUse() throws ReflectiveOperationException {
        // The field is a private static on ViewTarget, so it is reached through reflection with
        // setAccessible, and the null receiver addresses the static.
        Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.setBoolean(null, false);
    }

    private UserCenterFragment show() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserCenterFragment tab = UserCenterFragment.newInstance(null);
        // commitNow adds the fragment at once, so its view exists by the time show returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    private static String text(UserCenterFragment tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** The rows the list shows, by title. */
    private static List<String> rows(UserCenterFragment tab) {
        List<String> titles = new ArrayList<>();
        for (SettingItem item : tab.items) {
            titles.add(item.title);
        }
        // The adapter must show exactly the items list, or rows would report titles that are not
        // on screen.
        assertEquals(titles.size(), tab.adapter.getItemCount());
        return titles;
    }

    @Test
    public void theTabShowsTheMembersWalletAndItsRows() throws Exception {
        // The ad config as the server gives it (the SDK is not started: it would ask the stand-in).
        AdSdkManager.getInstance().setAdConfig(new JSONObject(AdConfigs.ALL_UNITS));
        portal.signIn();
        // Values set on the server's member are what the tab shows once it loads them.
        portal.server.member.put("coin", 1200).put("cash", 0.12).put("today", 120);
        UserCenterFragment tab = show();

        // The coins are fetched asynchronously, so 1200 on screen means the load has finished.
        Waits.until(() -> text(tab, R.id.totalBeanTv).equals("1200"));
        assertEquals("约0.12元", text(tab, R.id.moneyTv));
        assertEquals("今日获得120金币", text(tab, R.id.dailyBeanTv));
        // A signed-in member with ads on sees seven rows in this order. The visitor case below
        // lacks the profile and withdrawal-details rows.
        assertEquals(List.of("联系客服", "个人资料", "提现明细", "隐私权限管理", "隐私政策", "用户协议", "当前版本"), rows(tab));
    }

    @Test
    public void theTaskPanelShowsTheServersTasksAndReportsATappedOne() throws Exception {
        AdSdkManager.getInstance().setAdConfig(new JSONObject(AdConfigs.ALL_UNITS));
        // The server's usercenter list gets one task, with id 3 and action 6, whose setting is a
        // page URL.
        portal.server.tabs.put("usercenter", new JSONArray().put(new JSONObject().put("id", 3).put("title", "玩游戏")
                .put("desc", "领金币").put("action", 6).put("actionSetting", new JSONObject().put("url", "https://pages.example/game"))));
        UserCenterFragment tab = show();

        LinearLayout panel = (LinearLayout) tab.findViewById(R.id.taskPnl);
        Waits.until(() -> panel.getChildCount() == 1);
        assertEquals("玩游戏", ((TextView) panel.getChildAt(0).findViewById(R.id.titleTv)).getText().toString());
        // The button shows this view-now label, not the task's desc.
        assertEquals("立即查看", ((TextView) panel.getChildAt(0).findViewById(R.id.moreTv)).getText().toString());

        // A tapped task is reported to the server.
        panel.getChildAt(0).performClick();
        // The reported statisticid joins the tab name and the task id, so usercenter and 3 give
        // usercenter_3.
        Waits.until(() -> portal.server.reports.toString().contains("\"statisticid\":\"usercenter_3\""));
    }

    @Test
    public void aRecreatedViewShowsTheFeedAdAgain() throws Exception {
        AdSdkManager.getInstance().setAdConfig(new JSONObject(AdConfigs.ALL_UNITS));
        UserCenterFragment tab = show();
        assertEquals(android.view.View.VISIBLE, tab.findViewById(R.id.advertIv).getVisibility());
        // As a pager does with a tab out of reach: the view goes and is made again within the gap.
        tab.getParentFragmentManager().beginTransaction().detach(tab).commitNow();
        tab.getParentFragmentManager().beginTransaction().attach(tab).commitNow();
        assertEquals(android.view.View.VISIBLE, tab.findViewById(R.id.advertIv).getVisibility());
    }

    @Test
    public void aVisitorWithAdsOffSeesNoWalletAndNoRowsOfAMember() throws Exception {
        // off of 1 turns ads off, and since no signIn is done the tab is shown to a visitor.
        AdSdkManager.getInstance().setAdConfig(new JSONObject("{\"model\":{\"off\":1}}"));
        UserCenterFragment tab = show();
        assertEquals(android.view.View.GONE, tab.findViewById(R.id.moneyInfoPnl).getVisibility());
        // The wallet panel is gone and the app name is visible.
        assertEquals(android.view.View.VISIBLE, tab.findViewById(R.id.appNameTv).getVisibility());
        assertEquals(List.of("联系客服", "隐私权限管理", "隐私政策", "用户协议", "当前版本"), rows(tab));
    }
}
