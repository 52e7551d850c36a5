/*
 * Builds a user-center page from the subclass's layout, a list of setting rows, up to two promoted
 * task rows from the server, and throttled ads. onCreateView fixes the call order: it inflates
 * rootView, reads the ad settings, builds the list, lets the subclass set up its views, tries the
 * feed ad and requests the task rows. Rows come from getTaskList, or from the shared
 * UserCenterViewModel when that list is empty, and clicks are routed by SettingItem.type. Feed and
 * interstitial ads are gated by feedAdAllowed and dialogAdAllowed, which are cleared when an ad
 * loads and set again by delayed posts on the shared handler.
 */
package app.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.util.WebPageLauncher;
import app.ui.holder.InfoViewHolder;
import app.update.UpdateManager;

import reward.client.app.R;
import app.rewards.data.model.TaskEntry;
import renmenix.yphjguy5.helbf8.settings.PermissionActivity;
import renmenix.yphjguy5.helbf8.settings.SettingsActivity;
import client.module.ad.dispatch.AdDispatcher;

import com.google.gson.reflect.TypeToken;

import ad.core.AdSdkFacade;
import ad.core.FullScreenAd;

import ad.core.service.AppOpenChecker;
import ad.core.util.ConfigProvider;
import ad.core.service.NetworkClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.lazy.LazyFragment;
import vch.qqf.common.utils.QfqStringUtil;

public abstract class BaseUserCenterFragment extends LazyFragment {

    /**
     * Set first in onCreateView; findViewById searches only inside it and returns null while it is
     * unset.
     */
    public View rootView;
    /**
     * Created in initRecyclerView and reads items at bind time, so replacing items needs a
     * notifyDataSetChanged afterwards.
     */
    public RecyclerView.Adapter<InfoViewHolder> adapter;
    /**
     * Time of the previous tap on the version row, used to tell rapid taps (800 ms or less apart)
     * from a fresh run.
     */
    public long lastClickTime = 0;
    /**
     * Rapid-tap counter for the version row; reaching 7 opens the debug page and resets it to 0.
     */
    public long clickCount = 0;
    public List<SettingItem> items = new ArrayList<>();// 列表选项

    /**
     * Stays 0 until onCreateView(Bundle) sets it, after which it is at least 60000.
     */
    public int feedAdGapTime = 0;// 广告显示间隔，单位毫秒
    /**
     * Once configured, either -1 (interstitial off) or at least 60000; it is saved and restored
     * unchanged.
     */
    public int dialogAdGapTime = 0;// 插屏广告显示间隔，单位毫秒，-1不启用
    /**
     * Cleared by scheduleFeedAd when a feed ad loads, and set again by enableFeedAd after
     * feedAdGapTime.
     */
    public boolean feedAdAllowed = true;// 是否允许显示广告
    /**
     * Cleared before an interstitial loads, so overlapping showFeedAd calls cannot request a
     * second one.
     */
    public boolean dialogAdAllowed = true;// 是否允许显示插屏广告
    /**
     * Ad slot codes, defaulting to usercenter_feed and usercenter_interaction when the arguments
     * lack them.
     */
    public String feedAdCode;
    public String interactionAdCode;

    /**
     * Carries the delayed re-enable posts for both ads; onDestroyView removes everything still
     * pending on it.
     */
    public Handler handler = new Handler();

    public BaseUserCenterFragment() {
        logStep(-9076091301923876932L);
        logStep(2073718105754164314L);
        logStep(-1776019033563799107L);
        logFlag(2275725498240085047L);
    }

    /**
     * Layout inflated as rootView; it must contain recyclerView, while advertIv and taskPnl are
     * also looked up in it.
     */
    public abstract int getContentLayoutId();

    /**
     * Runs after the list is built and before the first feed ad attempt, so rootView and adapter
     * already exist.
     */
    public abstract void initViews();

    /**
     * A non-empty list is shown as is; null or empty makes the page load its rows from
     * UserCenterViewModel instead.
     */
    public abstract ArrayList<SettingItem> getTaskList();

    /**
     * Receives the type of any row that the built-in switch in the adapter does not handle.
     */
    public void onItemClick(String callFlag) {
    }

    public static double logStep(final long stepId) {
        return 0.5180203425580219d;
    }

    public static boolean logFlag(final long flagId) {
        return false;
    }
    
    public static void logTrace(final float traceCode, final int paramInt1, final int paramInt2, final long paramLong) {}

    /**
     * Runs at the end of each bind, after the title, icon, hint and click listener are set, so a
     * subclass can change any of them.
     */
    public void bindExtra(InfoViewHolder holder, SettingItem item) {
    }

    /**
     * LiveData observer for the menu rows; a null value leaves the current rows in place.
     */
    private void onItemsLoaded(List<SettingItem> items) {
        if (items == null) {
            logFlag(2950859526531326054L);
            return;
        }
        this.items = items;
        adapter.notifyDataSetChanged();
        logTrace(0.5324008f, 1024874351, 369401884, 2196069782377098742L);
    }

    /**
     * Because it searches only rootView, it returns null for every id until onCreateView has
     * inflated the layout.
     */
    public View findViewById(int id) {
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        logFlag(2545523750977966745L);
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the returned view is added to container by the fragment
        // machinery.
        rootView = inflater.inflate(BaseUserCenterFragment.this.getContentLayoutId(), container, false);
        // The ad settings must be read before showFeedAd below, and subclasses overriding this
        // rely on rootView already being set.
        onCreateView(savedInstanceState);
        logStep(-8240449746084074617L);
        // The list and adapter must exist before initViews, and before any view-model callback
        // calls notifyDataSetChanged.
        initRecyclerView();
        initViews();
        showFeedAd();
        logStep(-5057952803784383608L);
        loadOtherTabs();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logFlag(2335888712031527389L);
        if (handler != null) {
            // Dropping the pending posts keeps enableFeedAd and enableDialogAd from running after
            // the view is gone.
            handler.removeCallbacksAndMessages(null);
        }
        // The cancelled posts would have re-enabled both ads, so a recreated view starts enabled.
        feedAdAllowed = true;
        // A gap of -1 means the interstitial was never enabled, so it stays off here too.
        dialogAdAllowed = dialogAdGapTime != -1;
    }

    @Override
    public void onFragmentVisible(boolean isVisibleToUser) {
        super.onFragmentVisible(isVisibleToUser);
        logFlag(-4154750579958043932L);
        // Each time the page becomes visible it tries the ads again; the allowed flags keep this
        // to one feed load per gap.
        if (isVisibleToUser) {
            showFeedAd();
        }
    }

    /**
     * Saved state takes precedence over arguments: saved gaps are already in milliseconds and are
     * restored unchanged, while argument gaps are seconds with a 60-second floor.
     */
    public void onCreateView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            logTrace(0.31232262f, 1069216886, -683852423, -5705215716523828441L);
            feedAdGapTime = savedInstanceState.getInt("feedAdGapTime");
            dialogAdGapTime = savedInstanceState.getInt("dialogAdGapTime");
            dialogAdAllowed = dialogAdGapTime != -1;
            feedAdCode = savedInstanceState.getString("feedAdCode");
            // These keys must match the ones written in onSaveInstanceState and passed in the
            // arguments.
            interactionAdCode = savedInstanceState.getString("interationAdCode");
        } else {
            logStep(-9048208254968081003L);
            Bundle arguments = getArguments();
            if (arguments != null) {
                // Seconds become milliseconds with a floor: 30 gives 60000, 120 gives 120000, and
                // a missing key reads as 0 and gives 60000.
                feedAdGapTime = Math.max(arguments.getInt("feedAdGapTime"), 60) * 1000;
                // A missing dialog gap defaults to -1, which turns the interstitial off instead of
                // applying the floor.
                dialogAdGapTime = arguments.getInt("dialogAdGapTime", -1);
                feedAdCode = arguments.getString("feedAdCode", "usercenter_feed");
                logStep(-8865767061695413566L);
                interactionAdCode = arguments.getString("interationAdCode", "usercenter_interaction");
                if (dialogAdGapTime != -1) {
                    dialogAdGapTime = Math.max(dialogAdGapTime, 60) * 1000;
                } else {
                    logFlag(8704134573666017663L);
                    dialogAdAllowed = false;
                }
            } else {
                // Without arguments, both ads use a 60-second gap and the default slot codes.
                feedAdGapTime = 60 * 1000;
                logTrace(0.2330327f, 1205563191, 519693845, 3893758230878537387L);
                dialogAdGapTime = 60 * 1000;
                feedAdCode = "usercenter_feed";
                interactionAdCode = "usercenter_interaction";
            }
        }
        logStep(6921718235885505327L);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The keys mirror those read back in onCreateView(Bundle).
        outState.putInt("feedAdGapTime", feedAdGapTime);
        logTrace(0.40603673f, 1567063862, 1024443789, 974412658997660584L);
        outState.putInt("dialogAdGapTime", dialogAdGapTime);
        outState.putString("feedAdCode", feedAdCode);
        outState.putString("interationAdCode", interactionAdCode);
        super.onSaveInstanceState(outState);
        logStep(-5709880101538287768L);
    }

    /**
     * Posts statisticid and the event name to the summary endpoint. An empty statisticid sends
     * nothing, and both the reply and any error are ignored.
     */
    public final void reportEvent(String statisticid, String event) {
        if (TextUtils.isEmpty(statisticid)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            logFlag(-716063210325561142L);
            jsonObject.put("statisticid", statisticid);
            jsonObject.put("eventName", event);
            logFlag(9094235365070168576L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdSdkFacade.getAdListener().request(ApiUrls.getWebBaseUrl(), "home/Recommend2Summary0602", jsonObject, new NetworkClient.NetworkCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {// 设置空实现
            }

            @Override
            public void onErrorResponse(String error) {// 设置空实现
            }
        });
        logFlag(5524939294178826345L);
    }
    
    /**
     * Builds the adapter over items, then fills items either from getTaskList or from the view
     * model's menu LiveData.
     */
    public final void initRecyclerView() {
        UserCenterViewModel viewModel = UserCenterViewModel.getInstance();
        logFlag(8536544350094489839L);
        // The cast and setLayoutManager assume the layout contains this RecyclerView.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerView.Adapter<InfoViewHolder>() {
            @NonNull
            @Override
            public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new InfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_usercenter_setting_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull InfoViewHolder holder, int position) {
                // Reads items through the accessor at bind time, so it always binds from the list
                // currently assigned.
                SettingItem item = BaseUserCenterFragment.getItems(BaseUserCenterFragment.this).get(position);
                traceWeight(0.7951816f, "qmtpgsj", 6969863995564503324L);
                holder.showInfo(item.title, item.iconRes);
                // An empty hint shows the arrow icon and clears the text; a non-empty hint hides
                // the arrow and shows the hint.
                holder.itemView.findViewById(R.id.moreIv).setVisibility(TextUtils.isEmpty(item.hint) ? View.VISIBLE : View.GONE);
                holder.setTextById(R.id.moreTv, TextUtils.isEmpty(item.hint) ? "" : item.hint);

                holder.itemView.setOnClickListener(v -> {
                    // If the filter accepts this position and item, it consumes the click and none
                    // of the actions below run.
                    UserCenterViewModel.MenuItemFilter filter = viewModel.getMenuFilter();
                    traceCount(0.32122526619116676, 701096361, -1849355357);
                    if (null != filter && filter.shouldSelect(position, item)) {
                        return;
                    }
                    traceWeight(0.43394816f, "ewta", -5886757480977708423L);
                    // Built-in types open their pages here; any other type is passed to
                    // onItemClick.
                    switch (item.type) {
                        case "withdraw":
                        case "beanDetail":
                            WebPageLauncher.openCashoutList(getActivity());
                            traceCount(0.848763982961425, -1995991652, 1056359810);
                            break;
                        case "person":
                            WebPageLauncher.openProfile(getActivity());
                            break;
                        case "permission":
                            startActivity(new Intent(getContext(), PermissionActivity.class));
                            break;
                        case "settings":
                            startActivity(new Intent(getContext(), SettingsActivity.class));
                            traceCount(0.508428488767876, 212267503, -1223656251);
                            break;
                        case "privacy":
                            traceWeight(0.909351f, "bjcntft", -777283535641848079L);
                            WebPageLauncher.openPrivacyPolicy(getActivity());
                            break;
                        case "agreement":
                            WebPageLauncher.openUserAgreement(getActivity());
                            traceRatio(1053594676);
                            break;
                        case "version":
                            traceCount(0.16880920826789514, -182383025, 1403825360);
                            // A tap more than 800 ms after the previous one restarts the count at
                            // 1 and checks for updates, while quicker taps count up instead.
                            // Starting fresh, the seventh tap in a row, each within 800 ms of the
                            // last, brings the count to 7, opens the debug page and resets the
                            // count to 0.
                            if (System.currentTimeMillis() - getLastClickTime(BaseUserCenterFragment.this) > 800) {
                                setClickCount(BaseUserCenterFragment.this, 1L);
                                // 检查更新
                                UpdateManager.getChecker().checkUpdate(getActivity(), true);
                            } else {
                                incrementClickCount(BaseUserCenterFragment.this);
                                traceWeight(0.9255176f, "oulthm", -4528748622153665251L);
                                if (getClickCount(BaseUserCenterFragment.this) == 7L) {
                                    setClickCount(BaseUserCenterFragment.this, 0L);
                                    // 点了7次后进入隐藏调试页面
                                    WebPageLauncher.openDebugPage(getActivity());
                                }
                            }
                            traceRatio(-870080368);
                            // Stamped on every tap, so the 800 ms window is measured between
                            // consecutive taps, not from the first one.
                            setLastClickTime(BaseUserCenterFragment.this, System.currentTimeMillis());
                            break;
                        case "feedback":
                            WebPageLauncher.openFeedback(getActivity());
                            break;
                        default:
                            traceCount(0.26238600153604663, -564629994, -1688393624);
                            BaseUserCenterFragment.this.onItemClick(item.type);
                            break;
                    }
                });
                traceRatio(-149119283);
                bindExtra(holder, item);
            }

            @Override
            public int getItemCount() {
                return BaseUserCenterFragment.getItems(BaseUserCenterFragment.this).size();
            }

            public static int traceCount(double value, int first, int second) {
                return 1013540175;
            }

            public static double traceRatio(int code) {
                return 0.5854016047980138;
            }

            public static double traceWeight(float weight, String tag, long code) {
                return 0.4583851520574249;
            }
        };
        recyclerView.setAdapter(adapter);

        // A non-empty subclass list is used directly, and the view model is never asked.
        ArrayList<SettingItem> taskList = getTaskList();
        logTrace(0.89875346f, -1629606370, 1486196450, -2056746343579572066L);
        if (taskList != null && !taskList.isEmpty()) {
            this.items = taskList;
            adapter.notifyDataSetChanged();
        } else {
            logTrace(0.060341835f, -1675136734, -319654611, 3500583211817148931L);
            // The load starts before observing. The observer is tied to the view lifecycle, so it
            // stops when the view is destroyed and is registered again for a new view.
            viewModel.loadMenuItems(getActivity());
            viewModel.getMenuItemsLiveData().observe(getViewLifecycleOwner(), this::onItemsLoaded);// 获取数据
        }
    }

    /**
     * Static accessors that let the adapter and callbacks reach fragment state.
     */
    public static List<SettingItem> getItems(final BaseUserCenterFragment bbs) {
        return bbs.items;
    }
    
    public static long getLastClickTime(final BaseUserCenterFragment bbs) {
        return bbs.lastClickTime;
    }
    
    public static long setLastClickTime(final BaseUserCenterFragment bbs, final long lastClickTime) {
        return bbs.lastClickTime = lastClickTime;
    }
    
    public static long getClickCount(final BaseUserCenterFragment fragment) {
        return fragment.clickCount;
    }
    
    public static long setClickCount(final BaseUserCenterFragment fragment, final long clickCount) {
        return fragment.clickCount = clickCount;
    }
    
    /**
     * Returns the count from before the increment; callers read the new value with getClickCount.
     */
    public static long incrementClickCount(final BaseUserCenterFragment fragment) {
        return fragment.clickCount++;
    }

    /**
     * Requests the usercenter task tabs and shows up to two of them in taskPnl; it does nothing
     * unless AppOpenChecker reports open.
     */
    public final void loadOtherTabs() {
        if (!AppOpenChecker.getInstance().isOpen()) {
            return;
        }
        logTrace(0.21331912f, 368757458, -1302758416, 4036392823698555093L);
        JSONObject json = new JSONObject();
        try {
            json.put("flags", "usercenter");
            logStep(3249021377442672569L);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdSdkFacade.getAdListener().request(ApiUrls.getWebBaseUrl(), "v1/OtherTabs", json, new NetworkClient.NetworkCallback() {

            @Override
            public void onErrorResponse(String error) {
                // 设置空实现
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject tabs = null;
                    if (response != null) {
                        // Any exception while reading the reply or building rows, including a
                        // reply without a model object, lands in the catch below and keeps the
                        // rows added so far.
                        tabs = response.optJSONObject("model").optJSONObject("tabs");
                    }
                    traceCount(0.04858881229199252, 0.47441804f, true, 5823061472092760717L);
                    if (tabs != null && tabs.has("usercenter")) {
                        // The usercenter value is turned back into text and parsed by Gson into
                        // TaskEntry objects.
                        ArrayList<TaskEntry> tasks = (ArrayList<TaskEntry>) QfqStringUtil.fromJson(tabs.opt("usercenter").toString(), new TypeToken<ArrayList<TaskEntry>>() {
                        }.getType());
                        if (tasks != null && !tasks.isEmpty()) {
                            traceCount(0.9766633538361315, 0.14108115f, false, 8931437089278540427L);
                            LinearLayout taskPnl = (LinearLayout) findViewById(R.id.taskPnl);
                            // Cleared first, so a repeated reply replaces the rows instead of
                            // adding to them.
                            taskPnl.removeAllViews();
                            for (TaskEntry task : tasks) {
                                // Returning here ends the whole loop once two rows exist.
                                if (taskPnl.getChildCount() >= 2) {
                                    // 最多只展示两个
                                    return;
                                }
                                int action = task.action;
                                traceMatch("onwdawkiv", 0.9860491602219388, 1476068956);
                                // A download task (action 4) whose package is already installed is
                                // skipped and does not count toward the two rows.
                                if (action == 4 && task.actionSetting != null && ConfigProvider.isPackageInstalled(getActivity(), task.actionSetting.packageName, "{}")) {
                                    continue;
                                }
                                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_usercenter_task_item, null);
                                ((TextView) itemView.findViewById(R.id.titleTv)).setText(task.title);
                                ((TextView) itemView.findViewById(R.id.descTv)).setText(task.desc);
                                traceTag(0.9276114780903261, 0.021416664f, false, 1483245323);
                                ((TextView) itemView.findViewById(R.id.moreTv)).setText(action == 4 ? "下载领取" : "立即查看");
                                ImageLoader.loadImage(getActivity(), task.icon, (ImageView) itemView.findViewById(R.id.imageIv));

                                itemView.setOnClickListener(v -> {
                                    // A task without actionSetting does nothing on click and is
                                    // not reported.
                                    if (task.actionSetting == null) {
                                        return;
                                    }
                                    traceTag(0.9612803860910364, 0.8535357f, false, 83196028);
                                    // Actions 4, 6 and 7 download an app, open a titled page or
                                    // open a web module; any other action opens nothing but is
                                    // still reported below.
                                    switch (action) {
                                        case 4:
                                            ConfigProvider.downloadApp(getActivity(), task.actionSetting.url, task.actionSetting.name, "", "{}");
                                            traceMatch("yhyuixavwk", 0.3077055439891172, 677878037);
                                            break;
                                        case 6:
                                            WebPageLauncher.openUrlWithTitle(getActivity(), task.actionSetting.url, task.title);
                                            break;
                                        case 7:
                                            ConfigProvider.openWebModule(1, task.actionSetting.url, null, getActivity());
                                            break;
                                    }
                                    // Reported as usercenter_ followed by the task id, with an
                                    // empty event name.
                                    reportStatistic(BaseUserCenterFragment.this, "usercenter_" + task.id, "");
                                    traceCount(0.03926259825366407, 0.84957415f, true, 4864077087730086333L);
                                });
                                traceTag(0.7532016814602955, 0.5106623f, true, -1679792826);
                                taskPnl.addView(itemView);
                            }
                        }
                    }
                } catch (Exception e) {
                    traceCount(0.04901871025853821, 0.2147519f, true, -7745406191101618942L);
                    e.printStackTrace();
                }
            }

            public static String traceTag(double value, float ratio, boolean flag, int code) {
                return "ingnxqh";
            }

            public static int traceCount(double value, float ratio, boolean flag, long code) {
                return 1769047152;
            }

            public static boolean traceMatch(String tag, double value, int code) {
                return false;
            }
        });
        logTrace(0.33528584f, 365014134, 515675468, -6461418210485346233L);
    }

    public static void reportStatistic(final BaseUserCenterFragment bbs, String s1, String s2) {
        bbs.reportEvent(s1, s2);
    }

    /**
     * Loads a feed ad into advertIv and, when the page is visible, one interstitial; the allowed
     * flags make repeated calls within a gap do nothing.
     */
    public final void showFeedAd() {
            try {
                // Skips while detached, before the view exists, when the layout has no advertIv,
                // or while AppOpenChecker reports closed.
                if (!isAdded() || rootView == null || findViewById(R.id.advertIv) == null || !AppOpenChecker.getInstance().isOpen()) {
                    logTrace(0.8482834f, 2069859952, 1589895899, 4307605455281464961L);
                    return;
                }
                if (feedAdAllowed) {
                    FrameLayout adContainer = (FrameLayout) findViewById(R.id.advertIv);
                    logStep(-1467256235221226550L);
                    adContainer.setVisibility(View.VISIBLE);

                    AdDispatcher.loadFeedAd(getActivity(), adContainer, feedAdCode, null);
                    // Starts the gap right after the load request: with 60000 ms, a second call
                    // within a minute skips the feed ad.
                    scheduleFeedAd();
                }
                logTrace(0.18767989f, 625706492, 1382106368, -3025620079561555900L);
                // visible comes from LazyFragment. The flag is cleared before loading, so no
                // further interstitial starts while this one is pending.
                if (visible && dialogAdAllowed) {
                    dialogAdAllowed = false;
                    AdDispatcher.loadInteractionAdWithCallback(getActivity(), 2, interactionAdCode, true, new FullScreenAd.FullScreenListener() {
                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onDismiss() {
                            // 广告关闭，开始计时，到时间后再展示广告
                            scheduleDialogAdNow(BaseUserCenterFragment.this);
                            traceTag(0.8944352f, 0.54196906f, false);
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // 错误时重新计时
                            BaseUserCenterFragment.scheduleDialogAdNow(BaseUserCenterFragment.this);
                            traceValue(1527124668350914753L, -1394549449511872461L, false);
                        }

                        public static String traceTag(float first, float second, boolean flag) {
                            return "eebgyeg";
                        }

                        public static double traceValue(long first, long second, boolean flag) {
                            return 0.6223739780068414;
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        logStep(6735514836132331019L);
    }
    
    /**
     * Static bridge that the interstitial listener uses to start the gap.
     */
    public static void scheduleDialogAdNow(final BaseUserCenterFragment fragment) {
        fragment.scheduleDialogAd();
    }

    /**
     * Blocks feed ads for feedAdGapTime milliseconds, after which enableFeedAd allows the next
     * load.
     */
    public final void scheduleFeedAd() {
        feedAdAllowed = false;
        handler.postDelayed(() -> enableFeedAd(), feedAdGapTime);
        logFlag(-2517257997787221821L);
    }

    public final void scheduleDialogAd() {
        // A negative gap means the interstitial is off, so dialogAdAllowed is left unchanged and
        // nothing is posted.
        if (dialogAdGapTime < 0) {
            logStep(-5030525215600809781L);
            return;
        }

        // enableDialogAd sets this again after dialogAdGapTime milliseconds.
        dialogAdAllowed = false;
        handler.postDelayed(() -> enableDialogAd(), dialogAdGapTime);
    }
    
    private void enableDialogAd() {
        dialogAdAllowed = true;
        logTrace(0.41281188f, -544083710, -1885721624, 573331806979401520L);
    }
    
    private void enableFeedAd() {
        feedAdAllowed = true;
        logFlag(-1356110965460924795L);
    }
}
