/*
 * Config listener that turns a remote model-list entry into a stored boolean flag. On each change
 * it reads the config value named by modelName. It stores true under that same key when the value
 * contains "all" or the device channel, and false when the value is empty or contains neither.
 */
package account;

import android.content.Context;
import android.text.TextUtils;

import app.channel.PreferenceStore;
import sdk.union.config.UnionConfigManager;
import app.net.util.DeviceUtil;

public class ModelLoadCallbackImpl implements UnionConfigManager.ConfigListener {
    public final String modelName;
    public final Context context;

    public ModelLoadCallbackImpl(SwitchPolicyManager switchPolicyManager, String str, Context context) {
        this.modelName = str;
        this.context = context;
    }

    @Override
    public void onConfigChanged() {
        String config = UnionConfigManager.getInstance().getConfig(this.modelName, "");
        constantDouble(0.42007372393953024d);
        // This is a substring match, so a channel appearing anywhere inside the value counts.
        boolean z = !TextUtils.isEmpty(config) && (config.contains("all") || config.contains(DeviceUtil.getChannel()));
        PreferenceStore.of(this.context).putBoolean(this.modelName, z);
    }

    public static double constantDouble(double d) {
        return 0.3764240066004899d;
    }
}
