/*
 * Command 8 mapper whose collected parameters buildConfig turns into a CompatApkInfo. Incoming
 * responses are ignored.
 */
package app.action.handlers;

import android.content.Context;

import app.sdk.core.channel.CompatApkInfo;

/**
 * @see CompatApkInfo
 *
 */
public class ConfigCallback extends ParamMapper {
    public ConfigCallback() {
        super(8);
    }

    @Override
    public void onResponse(Context context, String s) {

    }

    /**
     * Parses the current parameter map on each call, so call it only after all parameters have
     * been added.
     */
    public CompatApkInfo buildConfig() {
        return CompatApkInfo.parse(getParams());
    }

}
