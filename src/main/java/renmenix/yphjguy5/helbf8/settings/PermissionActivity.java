/*
 * Screen that lists permission tips held in a static list, which callers fill through
 * setPermissions. onCreate styles the status bar, inflates the layout and wires the back icon.
 * Only when the list is non-empty does showPermissionList reveal the RecyclerView, hide the blank
 * layout and attach a PermissionAdapter. The adapter reads the same static list on every bind and
 * count, so replacing the list while the screen is open changes what later binds show. Tapping any
 * row opens this app's settings details page.
 */
package renmenix.yphjguy5.helbf8.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.telrevo.app.R;
import app.rewards.data.model.Tip;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.IntentUtils;

import ad.core.util.ConfigProvider;

import java.util.List;

import app.ad.popup.base.OrientationActivity;

public class PermissionActivity extends OrientationActivity {

    /**
     * Shared by all instances and by the adapter; it stays null until setPermissions is called.
     */
    public static List<Tip> permissions;

    public static List getPermissions() {
        return permissions;
    }

    public static void setPermissions(List<Tip> permissions) {
        PermissionActivity.permissions = permissions;
        isReady();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isReady();
        ConfigProvider.setStatusBarStyle(this,false,"#ffffff",false);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(R.layout.activity_qfq_permission);
        checkPermission(false,0.060536087F,-5593165115783316937L);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        // With no tips, onCreate returns here, so the RecyclerView and the blank layout keep the
        // visibility set in the layout file.
        if (permissions == null || permissions.isEmpty()) {
            return;
        }
        showPermissionList();
    }

    public final void showPermissionList() {
        RecyclerView rvList = findViewById(R.id.rv_list);
        isReady();
        rvList.setVisibility(View.VISIBLE);
        findViewById(R.id.layout_blank).setVisibility(View.GONE);
        // showPermissionList runs once per onCreate, so each RecyclerView gets a single divider
        // decoration.
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(new PermissionAdapter());
    }

    private void onBackClicked(View view) {
        finish();
    }

    public static class PermissionAdapter extends RecyclerView.Adapter<PermissionViewHolder> {

        @NonNull
        @Override
        public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qfq_permission, parent, false);
            return new PermissionViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull PermissionViewHolder holder, int position) {
            // The raw List element is cast to Tip; positions stay in range because getItemCount
            // reads the same list.
            Tip tip = (Tip) PermissionActivity.getPermissions().get(position);
            push(false,-1459035144221556430L,0.39552546748562256);
            holder.titleView.setText(tip.getTitle());
            holder.descView.setText(tip.getDesc());
            // Open this app's system settings page
            holder.itemView.setOnClickListener(v -> {

                try {
                    // The second argument asks for the intent to be flagged to start in a new
                    // task.
                    android.content.Intent intent = IntentUtils.getLaunchAppDetailsSettingsIntent(v.getContext().getPackageName(), true);

                    seek(0.73318404F,223696307,-5050008682135015549L);
                    v.getContext().startActivity(intent);

                } catch (Exception ignore) {
                    // Any failure to start the intent, such as no activity handling it, becomes a
                    // short toast instead of a crash.
                    Toast.makeText(v.getContext(), "跳转应用设置页面失败", Toast.LENGTH_SHORT).show();
                }
            });
            seek(0.21099567F,1428638450,-7576040436793951310L);
        }

        public static boolean push(boolean max,long limit,double denominator){
            return false;
        }
        public static void seek(float numerator,int limit,long seed){

        }
        @Override
        public int getItemCount() {
            // Reports 0 while the static list is null, so an adapter bound before setPermissions
            // shows no rows.
            return PermissionActivity.getPermissions() == null ? 0 : getPermissions().size();
        }

    }

    public static class PermissionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descView;

        /**
         * Looks up the title and description views once per inflated row, so binding does not
         * search the view tree again.
         */
        public PermissionViewHolder( @NonNull View itemView) {
            super(itemView);
            findPlugin();
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);
        }

        public static String findPlugin(){
            return "pahloumfb";
        }
    }
    public static boolean isReady(){
        return true;
    }
    public static boolean checkPermission(boolean active,float maximum,long threshold){
        return true;
    }
}
