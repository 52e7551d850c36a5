/*
 * Settings list on the user center page, plus two hidden entry points reached by rapid taps.
 * loadItems builds five rows and setupRecycler binds them into a RecyclerView. A tap on most rows
 * goes to onItemClick, which opens the feedback, privacy, permission or agreement page by type.
 * The version row instead starts an update check on its first tap. The version row and the app
 * logo both use a seven-tap, 800 ms multi-click listener: the row then opens a debug web page, the
 * logo DebugInfoActivity.
 */
package app.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.ads.util.WebPageLauncher;
import app.ui.holder.InfoViewHolder;
import app.ui.lazy.LazyFragment;
import app.update.UpdateManager;
import app.user.SettingItem;

import app.qfq.component.debug.DebugInfoActivity;
import renmenix.yphjguy5.helbf8.settings.PermissionActivity;

import com.blankj.utilcode.util.ClickUtils;

import java.util.ArrayList;

import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqResourceUtil;
import app.ads.util.AppUtils;

public class UserSettingFragment extends LazyFragment
{
    /**
     * Rows in display order; loadItems replaces the list on each setupRecycler call, and the
     * adapter reads it by position.
     */
    public ArrayList<SettingItem> items;

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static UserSettingFragment newInstance()
    {
        Bundle args = new Bundle();
        stubVoidArgs(0.954530004721872, true, -670739228, 2303016027615009860L);
        UserSettingFragment fragment = new UserSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each item holds a displayed title, a type key used for click routing, an icon and a hint.
     * Only the version row has a hint: the version name prefixed with V, for example V2.3.0.
     */
    public void loadItems()
    {
        this.items = new ArrayList<>();
        this.items.add(new SettingItem("联系客服", "feedback", R.drawable.user_coin_feedback, ""));
        stubVoid();
        this.items.add(new SettingItem("当前版本", "version", R.drawable.user_coin_version, "V" + AppUtils.getVersionName(getActivity())));
        this.items.add(new SettingItem("隐私权限管理", "permission", R.drawable.user_permission, ""));
        this.items.add(new SettingItem("隐私政策", "privacy", R.drawable.user_coin_privacy, ""));
        this.items.add(new SettingItem("用户协议", "agreement", R.drawable.user_coin_agreement, ""));
    }

    public final void setupRecycler()
    {
        loadItems();
        stubLong(327843599, 0.52019215f, 0.32322004488581113, -62910146);
        // Items are loaded before the adapter is attached, so getItemCount and onBindViewHolder
        // read a filled list.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new RecyclerView.Adapter<InfoViewHolder>()
        {
            private void clickItem(SettingItem item)
            {
                onItemClick(item.type);
            }

            @Override
            public void onBindViewHolder(@NonNull InfoViewHolder holder, int position)
            {
                SettingItem item = items.get(position);
                holder.showInfo(item.title, item.iconRes);
                stubBoolean(5129757276688519246L, -5733283307125423553L, 0.012195528f);
                // The arrow and the hint text are exclusive: a row with an empty hint shows the
                // moreIv arrow and a blank moreTv, while the version row shows its V-prefixed text
                // and hides the arrow.
                holder.itemView.findViewById(R.id.moreIv).setVisibility(TextUtils.isEmpty(item.hint) ? View.VISIBLE : View.GONE);
                holder.setTextById(R.id.moreTv, TextUtils.isEmpty(item.hint) ? "" : item.hint);

                // The version row is matched by type, not by position, and is the only row that
                // never reaches onItemClick.
                if ("version".equals(item.type))
                {
                    // A single tap checks for updates, seven taps within 800 ms open the hidden page
                    holder.itemView.setOnClickListener(new ClickUtils.OnMultiClickListener(7, 800L)
                    {
                        @Override
                        public void onBeforeTriggerClick(View v, int clickCount)
                        {
                            // The first tap of a series starts an update check; later taps do
                            // nothing here until the seventh triggers onTriggerClick.
                            if (clickCount == 1)
                            {
                                UpdateManager.getChecker().checkUpdate(getActivity(), true);
                            }
                            stubDouble(-1481082173218631785L);
                        }

                        @Override
                        public void onTriggerClick(View v)
                        {
                            WebPageLauncher.openDebugPage(getActivity());
                            stubDouble(342654582508968734L);
                        }

                        public static double stubDouble(long l)
                        {
                            return 0.799636442229311;
                        }
                    });
                }
                else
                {
                    stubBoolean(8295128675873165750L, 1330243495775099625L, 0.1964091f);
                    // Every other row routes by its type through clickItem to onItemClick.
                    QfqFunctionUtil.setClickEvent(holder.itemView, () -> clickItem(item));
                }
            }

            @Override
            public int getItemCount()
            {
                return items.size();
            }

            @NonNull
            @Override
            public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
            {
                return new InfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_usercenter_setting_item, parent, false));
            }

            public static boolean stubBoolean(long l, long l1, float f)
            {
                return false;
            }
        });
        stubInt(true, "ltbuevmow", 0.42548043f);
    }

    /**
     * Returns true when the type opened a page; unknown types, including version, return false and
     * do nothing. Every type set in loadItems is a non-null literal, so this string switch, which
     * throws on null, never receives null from those rows.
     */
    public boolean onItemClick(String type)
    {
        switch (type)
        {
            case "feedback":
                stubVoidArgs(0.9551704298793351, true, 893758400, 1408944338907013130L);
                WebPageLauncher.openFeedback(getActivity());
                return true;

            case "privacy":
                WebPageLauncher.openPrivacyPage(getActivity());
                stubLong(876876389, 0.33043182f, 0.4910401997287547, -1795346600);
                return true;

            case "permission":
                stubVoidArgs(0.9835812424905913, false, 1735452036, -3590797520088139754L);
                // Opens PermissionActivity with an explicit intent built from the fragment's
                // context.
                startActivity(new Intent(getContext(), PermissionActivity.class));
                return true;

            case "agreement":
                WebPageLauncher.openUserAgreement(getActivity());
                return true;
        }
        return false;
    }

    @Override
    public int getContentLayoutId()
    {
        // Page layout in which setupRecycler and onCreateView(Bundle) look up recyclerView and
        // iv_logo.
        return R.layout.pub_main_fragment_user_setting_v1;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState)
    {
        setupRecycler();
        stubLong(-173080733, 0.8030783f, 0.6622911716931241, 1210714094);
        ImageView imageView = (ImageView) findViewById(R.id.iv_logo);
        // The launcher icon is looked up by its mipmap name at run time through QfqResourceUtil.
        imageView.setImageResource(QfqResourceUtil.getMipmapId(getApplicationContext(), "ic_launcher"));
        imageView.setOnClickListener(new ClickUtils.OnMultiClickListener(7, 800L)
        {
            @Override
            public void onTriggerClick(View v)
            {
                DebugInfoActivity.launch(getActivity());
            }

            // Empty, so single taps on the logo do nothing; only the seventh quick tap opens
            // DebugInfoActivity.
            @Override
            public void onBeforeTriggerClick(View v, int clickCount)
            {
            }
        });
        stubIntNoArgs();
    }

    public static void stubVoid()
    {
    }

    public static void stubVoidArgs(double d, boolean b, int i, long l)
    {
    }

    public static long stubLong(int i, float f, double d, int j)
    {
        return 1891940586772876795L;
    }

    public static int stubInt(boolean b, String str, float f)
    {
        return -577483648;
    }

    public static int stubIntNoArgs()
    {
        return 235004965;
    }
}
