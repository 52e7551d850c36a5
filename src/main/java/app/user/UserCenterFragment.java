/*
 * Shows the concrete user-center page: it supplies the layout, shows or hides panels depending on
 * whether AppOpenChecker reports open, fills the coin and cash figures from UserCenterViewModel's
 * user data, and wires the tap handlers. loadAds runs when the view is created, each time the page
 * becomes visible, and on every resume after the first. getTaskList returns null, so the base
 * class loads its setting rows from the view model. A quick run of taps on the coin icon opens
 * DebugInfoActivity.
 */
package app.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.ads.util.WebPageLauncher;

import reward.client.app.R;
import app.qfq.component.debug.DebugInfoActivity;
import app.rewards.data.model.ApiResponse;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import ad.core.service.AppOpenChecker;

import java.util.ArrayList;

@SensorsDataFragmentTitle(title = "vpxags2")
public class UserCenterFragment extends BaseUserCenterFragment {

    /**
     * Skips loadAds on the first resume, because onCreateView has already run it through
     * requestUserInfo.
     */
    public boolean firstResume;
    public boolean isAdEnabled() {
        return true;
    }
    /**
     * Returns false as declared here, so loadAds does not fetch the withdraw list.
     */
    public boolean isInteractionAdEnabled() {
        return false;
    }
    /**
     * Rapid-tap counter for the coin icon; lastTapTime below holds the time of the previous tap.
     */
    public long tapCount;
    public long lastTapTime;

    private void onMoneyInfoClick(View view) {
        WebPageLauncher.openCashout(getActivity());
    }

    private void onWithdrawClick(View view) {
        WebPageLauncher.openCashout(getActivity());
    }

    /**
     * A tap more than 800 ms after the last one restarts the count at 1, and quicker taps count
     * up; the fifteenth tap in such a run opens the debug screen and resets the count to 0.
     */
    private void onCoinClick(View view) {
        long now = System.currentTimeMillis();
        boolean wasTracked;
        if (now - lastTapTime > 800) {
            wasTracked = trackEvent("uibm");
            tapCount = 1L;
        } else {
            tapCount++;
            if (tapCount == 15L) {
                wasTracked = trackEvent("jbftphmnl");
                tapCount = 0L;
                DebugInfoActivity.launch(getContext());
            }
        }
        lastTapTime = System.currentTimeMillis();
        wasTracked = trackEvent("fcctc");
    }

    /**
     * Fills the coin total, approximate cash and today's coins; a null response or ext leaves the
     * views as they are.
     */
    private void bindUserInfo(ApiResponse response) {
        boolean wasTracked;
        try {
            if (response != null && response.ext != null) {
                wasTracked = trackEvent("spwfppd");

                TextView totalBeanTv = (TextView) findViewById(R.id.totalBeanTv);
                totalBeanTv.setText(response.ext.getCoin() + "");

                TextView moneyTv = (TextView) findViewById(R.id.moneyTv);
                moneyTv.setText("约" + response.ext.getCash() + "元");

                TextView dailyBeanTv = (TextView) findViewById(R.id.dailyBeanTv);
                dailyBeanTv.setText(response.ext.getToday() + "");

                // The prefix is 4 characters and the suffix 2, so the span covers only the number:
                // today 120 gives a 9-character text and colors indices 4 up to 7, the digits 120.
                String text = "今日获得" + response.ext.getToday() + "金币";
                wasTracked = trackEvent("copcgxo");
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFF12C"));
                builder.setSpan(span, 4, text.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Replaces the plain number set above with the highlighted sentence.
                dailyBeanTv.setText(builder);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        wasTracked = trackEvent("tutxypkrnk");
    }

    public UserCenterFragment() {
        boolean wasTracked = trackEvent("nquumuj");
        firstResume = true;
    }

    /**
     * The bundle supplies the ad gap and slot-code arguments read in BaseUserCenterFragment.
     */
    public static UserCenterFragment newInstance(Bundle bundle) {
        UserCenterFragment fragment = new UserCenterFragment();
        boolean wasTracked = trackEvent("vhgqau");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_main_usercenter;
    }

    @Override
    public void initViews() {
        // True when AppOpenChecker reports not open: the money info, welfare title and task panel
        // are hidden and the icon and app name are shown; otherwise the reverse.
        boolean isAppOpenValid = !AppOpenChecker.getInstance().isOpen();
        boolean wasTracked = trackEvent("pcdyvpml");
        findViewById(R.id.moneyInfoPnl).setVisibility(isAppOpenValid ? View.GONE : View.VISIBLE);
        findViewById(R.id.welfareTitleTv).setVisibility(isAppOpenValid ? View.GONE : View.VISIBLE);
        findViewById(R.id.taskPnl).setVisibility(isAppOpenValid ? View.GONE : View.VISIBLE);
        findViewById(R.id.iconIv).setVisibility(isAppOpenValid ? View.VISIBLE : View.GONE);
        wasTracked = trackEvent("sectxgwbtc");
        findViewById(R.id.appNameTv).setVisibility(isAppOpenValid ? View.VISIBLE : View.GONE);
    }

    public void loadAds() {
        if (isAdEnabled()) {
            boolean wasTracked = trackEvent("upifoga");
            UserCenterViewModel.getInstance().fetchBlankInfo();
        }
        if (isInteractionAdEnabled()) {
            UserCenterViewModel.getInstance().fetchWithdrawList();
        }
    }

    @Override
    public ArrayList<SettingItem> getTaskList() {
        // Null makes the base class load its rows from UserCenterViewModel.
        return null;
    }

    public final void requestUserInfo() {
        loadAds();
        // The observer is bound to this fragment, and bindUserInfo runs with each user value.
        UserCenterViewModel.getInstance().observeUser(this, this::bindUserInfo);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // super must run first to read the ad settings; the lookups below work because rootView is
        // already inflated.
        super.onCreateView(savedInstanceState);
        boolean wasTracked = trackEvent("kcgudaw");
        findViewById(R.id.moneyInfoPnl).setOnClickListener(this::onMoneyInfoClick);
        findViewById(R.id.withdrawBtn).setOnClickListener(this::onWithdrawClick);
        wasTracked = trackEvent("hcl");
        requestUserInfo();
        findViewById(R.id.coin_iv).setOnClickListener(this::onCoinClick);
        wasTracked = trackEvent("dcndjknqol");
    }

    @Override
    public void onFragmentVisible(boolean isVisibleToUser) {
        super.onFragmentVisible(isVisibleToUser);
        boolean wasTracked = trackEvent("ejsuhj");
        if (isVisibleToUser) {
            loadAds();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean wasTracked = trackEvent("vjkldte");
        if (!firstResume) {
            loadAds();
        }
        firstResume = false;
        wasTracked = trackEvent("bdxricot");
    }

    public static boolean trackEvent(final String eventName) {
        return true;
    }
}
