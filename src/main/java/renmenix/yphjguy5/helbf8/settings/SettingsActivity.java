/*
 * Settings screen that shows the app version and the launcher icon, closes when the back icon is
 * tapped, and registers itself as the change listener of the cb_switch check box.
 */
package renmenix.yphjguy5.helbf8.settings;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ads.util.AppUtils;
import app.ads.util.NotificationIcons;

import com.telrevo.app.R;

import ad.core.util.ConfigProvider;

import java.util.Locale;

import app.ad.popup.base.OrientationActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

public class SettingsActivity extends OrientationActivity implements CompoundButton.OnCheckedChangeListener {
    public static int getFlags(int code,int mask,long seed){
        return 1527553734;
    }
    public static String getTag(float ratio,String label){
        return "mnxh";
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour uses zero alpha, so the bar is fully transparent.
        ConfigProvider.setStatusBarStyle(this,false,"#00000000",true);
        getTag(0.6847747f,"plhcc");
        setContentView(R.layout.activity_qfq_settings);
        ((TextView) findViewById(R.id.tv_version)).setText(String.format(Locale.getDefault(), "v%s", AppUtils.getVersionName(this)));
        getFlags(-549552313,337518980,7079903352372522079L);
        int iconResId = NotificationIcons.getMipmapId(this, "ic_launcher");
        // A zero id means no mipmap named ic_launcher was found, so the image from the layout is
        // kept.
        if (iconResId != 0) {
            ((ImageView) findViewById(R.id.iv_logo)).setImageResource(iconResId);
        }
        getTag(0.5370219f,"fcpykrkiaj");
        // Tapping the back icon finishes the activity.
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_back), this::finish);

        ((CheckBox) findViewById(R.id.cb_switch)).setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
