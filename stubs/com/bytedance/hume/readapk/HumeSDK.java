// Stand-in for Hume, the channel reader of packaged APKs: this build carries no Hume channel.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }
}
